/*
 * Observer callback that stores each new life history state on the activity as pending, then has
 * the activity show it.
 */
package accountui

import nl.bravavia.ui.LifeHistoryActivity
import nl.bravavia.viewmodels.LifeHistoryViewModel

class LifeHistoryObserver(private val activity: LifeHistoryActivity) : (LifeHistoryViewModel.LifeHistory) -> Unit {
    override fun invoke(state: LifeHistoryViewModel.LifeHistory) {
        activity.pendingState = state
        activity.showState(state)
    }
}
