/*
 * Routes each alert passed in to the fragment's showAlert.
 */
package app.species

import app.zalbeto.model.Alert

class AlertHandler2(
    val fragment: LpwCodeFragment
) : Function1<Alert, Unit> {
    override fun invoke(alert: Alert) {
        fragment.showAlert(alert)
    }
}
