/*
 * Deletes all observations by running DeleteAllObservationsJob in the repository scope's context,
 * then publishes a localized confirmation.
 */
package nl.bravavia.coroutines

import app.repository.DeleteAllObservationsJob
import kotlinx.coroutines.withContext
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.viewmodels.ToolsViewModel
import nl.bravavia.viewmodels.ToolsViewModel.UiState

suspend fun ToolsViewModel.deleteAllObservations() {
    with (repository) {
        withContext(scope.coroutineContext) { DeleteAllObservationsJob(this@with) }
        val status = getApplication<BravaVia>().getString(R.string.all_obs_deleted)
        // Set only after withContext returns, so the message follows the job.
        mutableUiState.value = UiState(status = status)
    }
}
