/*
 * Zero-argument lambda that builds an error message listing the given types, comma-separated.
 */
package type.checker

import app.routing.TypeValue
import kotlin.jvm.internal.Lambda

class NonEmptyTypesMessage(val types: Set<TypeValue>) : Lambda<String>(0), () -> String {
    override fun invoke() = "This collections cannot be empty! input types: ${types.joinToString()}"
}
