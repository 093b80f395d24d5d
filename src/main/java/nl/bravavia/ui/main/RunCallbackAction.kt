/*
 * Wraps any no-argument callback and runs it unchanged when invoked.
 */
package nl.bravavia.ui.main

class RunCallbackAction(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }

}
