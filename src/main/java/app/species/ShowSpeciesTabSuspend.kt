package app.species

import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.viewmodels.ObservationViewModel

class ShowSpeciesTabSuspend(
    val activity: ObservationActivity,
    val emitted: ObservationViewModel.ObservationActivityAction,
) {
    suspend operator fun invoke() {
        activity.getViewModel().isSaveInProgress = true // block sending/saving of the observation
        val observationViewPager = activity.getViewPager()
        // Switches the pager to page index 2.
        observationViewPager.currentItem = 2
        // The handled action is removed from the view model so it is not run again.
        activity.getViewModel().removeAction(emitted.actionId)
    }
}
