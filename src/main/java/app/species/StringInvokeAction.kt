/*
 * No-argument action that calls the given callback with its fixed key.
 */
package app.species

class StringInvokeAction(private val key: String, private val parentInvoke: (String) -> Unit) : () -> Unit {
    override fun invoke() { parentInvoke(key)}
}
