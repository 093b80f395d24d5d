/*
 * Callback that passes each received Alert to NeckFragment's showAlert method.
 */
package app.species

import app.zalbeto.model.Alert

class NeckAlertHandler(private val fragment: NeckFragment) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
