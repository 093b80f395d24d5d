/*
 * Callback that hands each received alert to the owning Oyc2Fragment's showAlert method.
 */
package app.species

import app.zalbeto.model.Alert

class AlertShowHandler(owner: Oyc2Fragment) : Function1<Alert, Unit> {
    val owner: Oyc2Fragment
    override operator fun invoke(alert: Alert) {
        owner.showAlert(alert)
    }

    init {
        this.owner = owner
    }
}
