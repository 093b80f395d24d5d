/*
 * Wraps a no-argument lambda as a function object, so that calling invoke simply runs the wrapped
 * action.
 */
package nl.bravavia.ui.main

internal class ActionAdapter(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
