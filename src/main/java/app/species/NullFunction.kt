/*
 * Ignores its argument and always returns null; one shared INSTANCE is exposed as a static field
 * to Java.
 */
package app.species

class NullFunction : (Any?) -> Any? {
    public override fun invoke(p1: Any?) : Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullFunction()
    }
}
