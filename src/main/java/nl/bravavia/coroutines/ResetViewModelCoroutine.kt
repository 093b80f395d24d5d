/*
 * Resets the sample view model from the previous observation, then publishes the current sample
 * unless it is null.
 */
package nl.bravavia.coroutines

import nl.bravavia.viewmodels.BtgRugSampleViewModel

class ResetViewModelCoroutine internal constructor(private val viewModel: BtgRugSampleViewModel) {
    suspend fun resetViewModel() {
        viewModel.resetAndCopyPrevious()
        val sample = viewModel.repository.currentObservation.sample
        if (sample != null) {
            viewModel.sample.value = sample
        }
    }
}
