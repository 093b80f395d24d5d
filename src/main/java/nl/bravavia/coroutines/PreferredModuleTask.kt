package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.ObservationViewModel

/** setPreferredModuleForSpecies as a coroutine block; onDone runs once the module is set. */
class PreferredModuleTask(
    private val viewModel: ObservationViewModel,
    private val onDone: (() -> Unit)? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setPreferredModuleForSpecies()
        onDone?.invoke()
    }
}

suspend fun ObservationViewModel.setPreferredModuleForSpecies() {
    // Applies the preferred module code looked up for this species.
    setModuleCode(getPreferredModuleCodeForSpecies())
}
