/*
 * Prepares the sample view model: it marks the current observation as a sample, resets from the
 * previous one only if no sample exists, loads species codes with their names, then publishes any
 * sample.
 */
package nl.bravavia.coroutines

import nl.bravavia.viewmodels.BtgRugSampleViewModel

class InitViewModelCoroutine internal constructor(private val viewModel: BtgRugSampleViewModel) {
    suspend fun initViewModel()  {

        viewModel.repository.currentObservation.ringType = "Sample"
        if (viewModel.repository.currentObservation.sample == null) viewModel.resetAndCopyPrevious()
        val speciesLoader = viewModel.repository.speciesLoader
        viewModel.fieldValues.value = LinkedHashMap<String, String?>(speciesLoader.queryMap(arrayOf("code", speciesLoader.COLUMN_NAME), "certainty", "code"))
        val sample = viewModel.repository.currentObservation.sample
        if (sample != null) {
            viewModel.sample.value = sample
        }
    }
}
