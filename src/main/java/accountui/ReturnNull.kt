/*
 * Singleton function that ignores its argument and always returns null.
 */
package accountui

object ReturnNull : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
