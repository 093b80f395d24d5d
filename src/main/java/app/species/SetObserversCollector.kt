/*
 * Wraps the activity's UI state observation as a suspend block that ignores its scope argument.
 * The observation collects only while the activity is at least started.
 */
package app.species

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.ui.newobs.ObservationActivity

/** setObserversCollector as a coroutine block. */
class SetObserversCollector(private val activity: ObservationActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.setObserversCollector()
}

suspend fun ObservationActivity.setObserversCollector() {
    // Observe UI state
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The collector gets the repeat block's scope, so coroutines it launches are cancelled
        // when the lifecycle drops below started.
        viewModel.uiState.collect(UiEventCollector(this@setObserversCollector, this))
    }
}
