/*
 * Wraps TypeChecker.equalTypes as a two-argument function reference. invoke hands both TypeValues
 * to the receiver. getOwner, getSignature and name give the fixed reflection metadata for that
 * reference.
 */
package type.checker

import app.routing.TypeValue
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class EqualTypesFunction(
    typeChecker: TypeChecker
) : FunctionReference(2, typeChecker), Function2<TypeValue, TypeValue, Any?> {

    override fun invoke(p1: TypeValue, p2: TypeValue): Boolean {
        // receiver is the TypeChecker passed to the constructor, so this cast holds.
        return (receiver as TypeChecker).equalTypes(p1, p2)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TypeChecker::class.java)

    override fun getSignature(): String {
        return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override val name: String
        get() = "equalTypes"
}
