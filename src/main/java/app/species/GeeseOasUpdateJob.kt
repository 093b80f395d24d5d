/*
 * Suspending step that acts only when the observation's projectId is 1001. With createNew it calls
 * moveObsToNewGeeseOas with null; otherwise it passes previousGeeseOas, when that is non-null. In
 * every case it then launches GeeseOasLayoutUpdater on the fragment.
 */
package app.species

import android.util.Log
import kotlinx.coroutines.launch
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.viewmodels.ObservationViewModel

suspend fun GeeseOasUpdateJob(fragment: SpeciesFragmentGeneral, createNew: Boolean) {
    val viewModel: ObservationViewModel = fragment.viewModel
    Log.d("ObservationViewModel", "updateGeeseOas createNew: " + createNew)
    if (viewModel.state.observation.projectId == 1001) {
        if (createNew) {
            viewModel.moveObsToNewGeeseOas(null)
        } else {
            val previousGeeseOas: GeeseOas? = viewModel.previousGeeseOas
            if (previousGeeseOas != null) {
                viewModel.moveObsToNewGeeseOas(previousGeeseOas)
            }
        }
    }
    fragment.launch(block = GeeseOasLayoutUpdater(fragment, true))
}
