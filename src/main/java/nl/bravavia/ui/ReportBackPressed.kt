/*
 * Sends a back request through the report activity's back-press dispatcher, running its registered
 * callbacks.
 */
package nl.bravavia.ui

class ReportBackPressed(private val activity: ReportActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
