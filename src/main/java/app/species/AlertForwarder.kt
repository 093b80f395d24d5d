/*
 * Passes each Alert it receives to the OycBarFragment's showAlert.
 */
package app.species

import app.zalbeto.model.Alert

class AlertForwarder : (Alert) -> Unit {
constructor(oycBarFragment: OycBarFragment) {
owner = oycBarFragment
}
public override fun invoke(p1: Alert) {
        owner.showAlert(p1)
    }
private val owner: OycBarFragment
}
