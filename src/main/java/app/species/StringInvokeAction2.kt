/*
 * Binds a fixed key to a callback and calls it with that key on each invoke.
 */
package app.species

class StringInvokeAction2(private val key: String, private val parentInvoke: (String) -> Unit) : () -> Unit {
    override fun invoke() { parentInvoke(key)}
}
