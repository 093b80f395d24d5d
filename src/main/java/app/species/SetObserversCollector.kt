package app.species

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nl.bravavia.ui.newobs.ObservationActivity

suspend fun ObservationActivity.setObserversCollector() {
    // Observe UI state
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Collection is cancelled when the activity drops below STARTED and starts again on
        // return.
        viewModel.uiState.collect(UiEventCollector(this@setObserversCollector, this))
    }
}
