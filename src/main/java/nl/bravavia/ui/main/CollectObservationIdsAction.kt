/*
 * Builds a handler that replaces the selected ids with the ids of the filtered observations. It
 * reads those observations when the handler runs, not when it is built.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

internal fun CollectObservationIdsAction(
    viewModel: MainViewModel
): () -> Unit {
    return {
        viewModel.selectedIdsState.value =
            viewModel.filteredObservations.value.map { it.id }
    }
}
