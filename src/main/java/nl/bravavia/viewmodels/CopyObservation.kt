/*
 * Finishes the current observation and starts a new one from it. It stops at once if the view
 * model reports a data error. Otherwise it saves, resets the repository's current observation and
 * clears the geese family and group. For an isProject1001 observation it registers the new
 * observation in the geese object, then posts action 1 and the copied message.
 */
package nl.bravavia.viewmodels

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.R

class CopyObservation(
    private val viewModel: ObservationViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the call goes straight to the no-argument invoke below.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        /**
         * Finish current observation and create a new one.
         */
        if (viewModel.observationDataHasError()) {
            return
        }
        // Saving comes before resetCurrentObservation, so the finished observation is stored
        // before the repository's current observation is reset.
        viewModel.saveObservation()
        val repository = viewModel.repository
        repository.resetCurrentObservation()
        viewModel.geeseFamily = null
        viewModel.geeseGroup = null
        /**
         * In case of a geese observation, register the new observation in the geese object
         */
        if (repository.currentObservation.isProject1001) {
            // Both safe calls skip the registration when there is no current geese object or map;
            // otherwise the entry is keyed by the new observation's uuid.
            repository.currentGeeseOas?.obsMap?.set(
                repository.currentObservation.uuid,
                repository.currentObservation
            )
        }
        viewModel.addAction(ObservationViewModel.ObservationActivityAction(1))
        viewModel.addUserMessage(ObservationViewModel.UserMessage(
                2,
                strText = viewModel.getStringRes(R.string.copied_observation)
        ))
    }
}
