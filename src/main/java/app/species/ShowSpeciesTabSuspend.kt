/*
 * Suspend action that sets isSaveInProgress, moves the observation pager to page index 2, then
 * removes the handled action by its id. The scope-taking invoke only forwards to the no-argument
 * one.
 */
package app.species

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.viewmodels.ObservationViewModel

class ShowSpeciesTabSuspend(
    val activity: ObservationActivity,
    val emitted: ObservationViewModel.ObservationActivityAction,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        activity.viewModel.isSaveInProgress = true // block sending/saving of the observation
        val observationViewPager = activity.viewPager
        observationViewPager.currentItem = 2
        activity.viewModel.removeAction(emitted.actionId)
    }
}
