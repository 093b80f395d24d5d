/*
 * Sets the observation activity's result to OK with the given intent, then finishes it.
 */
package app.species

import android.app.Activity
import android.content.Intent
import nl.bravavia.ui.newobs.ObservationActivity

class FinishWithResultHandler(private val activity: ObservationActivity) :
    (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
