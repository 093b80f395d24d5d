/*
 * Selects every combined observation, marks the whole selection as reported in the repository,
 * then clears the selection and posts a snackbar with the count.
 */
package nl.bravavia.viewmodels

import kotlinx.coroutines.withContext
import app.repository.markObservationsAsReported

class MarkSelectionReportedCoroutine(private val that: ReportViewModel) {

    suspend fun invokeSuspend() {
        with(that) {
            val selectedIds = java.util.ArrayList<Int>()
            for (s in combinedObsItemsFlow.value) {
                val id = s.id
                selectedIds.add(id)
            }
            selectedObsFlow.value = selectedIds
            // The count comes from the just-stored list, so three combined items give the message
            // "3 observations have been marked as reported".
            val count = selectedObsFlow.value.size

            val message = "$count observations have been marked as reported"
            // the selection is marked as reported on the repository's coroutine context
            val selected = selectedObsFlow.value
            withContext(repository.scope.coroutineContext) {
                repository.markObservationsAsReported(selected, true)
            }
            selectedObsFlow.value = emptyList()
            selectedCount++
            mutableLiveState.value = MainViewModel.SnackbarMessage(message, selectedCount)
        }
    }
}
