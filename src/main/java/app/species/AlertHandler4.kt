/*
 * Forwards each alert it is invoked with to the fragment's showAlert.
 */
package app.species

import app.zalbeto.model.Alert

class AlertHandler4(fragment: BtgRugSampleFragment) : Function1<Alert, Unit> {
    private val fragment = fragment

    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
