/*
 * A zero-argument callback that forwards its fixed item to action with ObservationAction.REPORT,
 * so it can serve as a click handler.
 */
package accountui

import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction

class ReportClickAction(private val action:(MainViewModel.ObsItem, ObservationAction)->Unit,
                        private val item:MainViewModel.ObsItem
   ) : () -> Unit {
    override fun invoke() {
        action(item, ObservationAction.REPORT)
    }}
