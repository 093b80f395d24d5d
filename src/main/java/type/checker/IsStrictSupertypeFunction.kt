/*
 * Wraps a strict type-ordering check as a two-argument function reference bound to a SubtypeChecks
 * receiver. invoke returns the result of two subtype checks. getOwner, getSignature and name give
 * its reflection metadata.
 */
package type.checker

import app.routing.TypeValue
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class IsStrictSupertypeFunction(subtypeChecks: SubtypeChecks) :
    FunctionReference(2, subtypeChecks), Function2<TypeValue, TypeValue, Any?> {

    override fun invoke(p1: TypeValue, p2: TypeValue): Boolean {
        // p1 is a subtype of p2, but not the other way round
        val checker = TypeCheckerProvider.Default
        // If each type is a subtype of the other, the result is false.
        return checker.isSubtypeOf(p1, p2) && !checker.isSubtypeOf(p2, p1)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SubtypeChecks::class.java)

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override val name: String
        get() = "isStrictSupertype"
}
