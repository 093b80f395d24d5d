/*
 * Callback that passes each received Alert to Leg2Fragment's showAlert method.
 */
package app.species

import app.zalbeto.model.Alert

class Leg2AlertHandler(private val fragment: Leg2Fragment) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
