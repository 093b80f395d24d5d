/*
 * Sends a back request through the upload activity's back-press dispatcher, running its registered
 * callbacks.
 */
package nl.bravavia.ui

class UploadBackPressed(private val activity: UploadActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
