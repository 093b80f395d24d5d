/*
 * Wraps a click callback so that invoking this object calls it.
 */
package ui.search

class CallbackInvoker(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
