package nl.bravavia.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.material.DrawerState

/**
 * Clears the loading flag, then suspends on the given state.
 */
private suspend fun ClearLoadingCoroutine(
    loading: MutableState<Boolean>,
    navigator: DrawerState
) {
    // The flag is set false before the next call, so it is already cleared even if that call
    // suspends.
    loading.value = false
    navigator.close()
}
