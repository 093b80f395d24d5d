/*
 * A one-argument function that ignores its input and always returns null.
 */
package accountui

class NullTransform : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {  return null }
}
