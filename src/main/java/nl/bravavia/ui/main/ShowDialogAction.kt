/*
 * Builds a handler that sets the view model's loadingState to true.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

internal fun ShowDialogAction(viewModel: MainViewModel): () -> Unit {
    return {
        viewModel.loadingState.value = true
    }
}
