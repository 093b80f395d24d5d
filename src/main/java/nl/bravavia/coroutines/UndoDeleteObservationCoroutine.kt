package nl.bravavia.coroutines

import app.repository.undoDeleteObservationJob
import nl.bravavia.viewmodels.MainViewModel

class UndoDeleteObservationCoroutine internal constructor(private val viewModel: MainViewModel) {
    suspend fun undoDeleteObservation() {
        val observation = viewModel.selectedObservation
        if (observation != null) {
            // The delete removed the row, so the kept observation is inserted again, with its
            // id and uuid, and put back into its geese objects.
            viewModel.repository.undoDeleteObservationJob(observation)
            // The selection is cleared, so a second undo does nothing.
            viewModel.selectedObservation = null
        }
    }
}
