/*
 * Wraps a click callback in a class that runs it when invoked.
 */
package ui.search

class ActionInvoker(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
