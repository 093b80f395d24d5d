/*
 * Callback that passes each received alert on to the owning fragment's showAlert method.
 */
package app.species

import app.zalbeto.model.Alert

class AlertHandler(owner: BtgRugCodeFragment) : Function1<Alert, Unit> {
    val owner: BtgRugCodeFragment
    override operator fun invoke(alert: Alert) {
        owner.showAlert(alert)
    }

    init {
        this.owner = owner
    }
}
