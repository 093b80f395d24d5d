/*
 * A shared function that ignores its argument and always returns null.
 */
package app.species

object NoOpLambda2: (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
