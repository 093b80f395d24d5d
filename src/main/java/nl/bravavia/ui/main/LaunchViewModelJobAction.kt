/*
 * Builds a handler that starts a new coroutine in viewModelScope each time it runs. That coroutine
 * runs EmailSelectionCoroutine and is cancelled if the view model is cleared.
 */
package nl.bravavia.ui.main

import androidx.lifecycle.viewModelScope
import nl.bravavia.coroutines.EmailSelectionCoroutine
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.MainViewModel

internal fun LaunchViewModelJobAction(
    viewModel: MainViewModel
): () -> Unit {
    return {
        viewModel.viewModelScope.launch {
            EmailSelectionCoroutine(viewModel)
        }
    }
}
