/*
 * Forwards every alert it receives to the fragment's showAlert.
 */
package app.species

import app.zalbeto.model.Alert

class AlertHandler6(private val fragment: Rug8Fragment) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
