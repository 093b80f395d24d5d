/*
 * Builds a click handler that replaces the view model's selected ids with an empty list.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

internal fun ClearSelectionAction(viewModel: MainViewModel): () -> Unit {
    return {
        viewModel.selectedIdsState.value = emptyList()
    }
}
