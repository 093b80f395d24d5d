/*
 * Deletes one observation in the repository's coroutine scope, then raises the deletion counter
 * and posts a snackbar message carrying that count.
 */
package nl.bravavia.coroutines

import app.repository.DeleteObservationJob
import kotlinx.coroutines.withContext
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.MainViewModel

//
// Delete an observation, but first set selectedObservation.
//
suspend fun DeleteObservationCoroutine(vm: MainViewModel, item: Observation) {
    vm.selectedObservation = item

    withContext(vm.repository.scope.coroutineContext) {
        DeleteObservationJob(item, vm.repository)
    }

    // The raised count is sent with the message below; for example, a count of 3 becomes 4.
    vm.deletedCount = vm.deletedCount.inc()
    val message = vm.getApplication<BravaVia>().getString(R.string.item_deleted)
    vm.messageEvents.value = MainViewModel.SnackbarMessage(message, vm.deletedCount)
}
