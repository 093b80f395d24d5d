package type.checker

import app.routing.TypeValue

/** Subtype checks (kotlin-reflect KotlinTypeChecker). */
interface TypeCheckerProvider {
    fun isSubtypeOf(subtype: TypeValue, supertype: TypeValue): Boolean

    /** The default checker (kotlin-reflect KotlinTypeChecker.DEFAULT). */
    object Default : TypeCheckerProvider {
        override fun isSubtypeOf(subtype: TypeValue, supertype: TypeValue): Boolean =
            throw UnsupportedOperationException()
    }
}
