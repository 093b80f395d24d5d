/*
 * A shared function object that ignores its argument and returns null.
 */
package app.species

internal object NoOpLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null
}
