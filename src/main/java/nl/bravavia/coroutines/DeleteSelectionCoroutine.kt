package nl.bravavia.coroutines

import app.repository.DeleteObservationsJob
import kotlinx.coroutines.withContext
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel

//
// Delete a set of observations
//
suspend fun DeleteSelectionCoroutine(vm: MainViewModel) {
    // The count is taken before the delete and before the selection is cleared, so it is the
    // number requested.
    val count = vm.currentSelectedIds().size
    val selectedIds = vm.currentSelectedIds()

    withContext(vm.repository.scope.coroutineContext) {
        DeleteObservationsJob(selectedIds, vm.repository)
    }

    // The selection is cleared only after the delete returns.
    vm.selectedIdsState.value = emptyList()

    val context = vm.getApplication<BravaVia>()
    // Sent as the message with UNDO, which puts the deleted observations back.
    vm.deletedCount = vm.deletedCount.inc()
    vm.messageEvents.value =
        MainViewModel.SnackbarMessage(context.getString(R.string.number_observations_deleted, count), vm.deletedCount)
}
