package nl.bravavia.coroutines

import nl.bravavia.viewmodels.MainViewModel

class UndoDeleteObservationCoroutine internal constructor(private val viewModel: MainViewModel) {
    suspend fun undoDeleteObservation() {
        val observation = viewModel.selectedObservation
        if (observation != null) {
            // Clears the deleted flag and saves it.
            observation.deleted = 0
            viewModel.repository.updateObservation(observation)
            // The selection is cleared, so a second undo does nothing.
            viewModel.selectedObservation = null
        }
    }
}
