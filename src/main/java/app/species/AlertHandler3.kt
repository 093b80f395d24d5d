/*
 * Passes each Alert it receives to the BtgRugFragment's showAlert, returning nothing.
 */
package app.species

import app.zalbeto.model.Alert

class AlertHandler3 : (Alert) -> Unit {
constructor(btgRugFragment: BtgRugFragment) {
this.owner = btgRugFragment
}
public override fun invoke(p1: Alert) {
        this.owner.showAlert(p1)
    }
private val owner: BtgRugFragment
}
