/*
 * Sends a back request through the tools activity's back-press dispatcher, running its registered
 * callbacks.
 */
package nl.bravavia.ui

class ToolsBackPressed(private val activity: ToolsActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
