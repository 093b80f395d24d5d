package app.species

import app.zalbeto.model.Alert

/** Shows each alert of the Leg8 view model. */
class ResultUpdater(private val fragment: Leg8Fragment) : (Alert) -> Unit {
    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
