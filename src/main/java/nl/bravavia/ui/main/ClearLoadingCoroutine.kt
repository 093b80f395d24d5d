package nl.bravavia.ui.main

import androidx.compose.runtime.MutableState
import b0.d4_2

/**
 * Clears the loading flag, then suspends on the given state.
 */
private suspend fun ClearLoadingCoroutine(
    loading: MutableState<Boolean>,
    navigator: d4_2
) {
    // The flag is set false before the next call, so it is already cleared even if that call
    // suspends.
    loading.value = false
    navigator.b()
}
