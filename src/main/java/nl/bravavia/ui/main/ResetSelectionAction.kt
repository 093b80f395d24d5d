/*
 * Builds a handler that empties selectedIdsState, the same effect as ClearSelectionAction.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

internal fun ResetSelectionAction(viewModel: MainViewModel): () -> Unit =
    { viewModel.selectedIdsState.value = emptyList() }
