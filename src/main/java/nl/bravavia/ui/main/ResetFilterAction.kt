/*
 * Builds a handler that replaces the main alert state with a new MainAlert whose showAlert is
 * false.
 */
package nl.bravavia.ui.main

import nl.bravavia.viewmodels.MainViewModel

private fun ResetFilterAction(viewModel: MainViewModel): () -> Unit {
    return {
        viewModel.mainAlertState.value = MainViewModel.MainAlert(showAlert = false)
    }
}
