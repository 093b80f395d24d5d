/*
 * Click callback that sets the visible flag right away, then starts a coroutine in the given scope
 * to open the drawer.
 */
package nl.bravavia.ui.main

import androidx.compose.material.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSnackbarAction(
    val visibleState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val drawerState: DrawerState
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the coroutine is launched, so it takes effect even if the
        // launched work is cancelled.
        visibleState.value = true
        scope.launch {
            ShowSnackbarSuspend(drawerState)
        }
    }
}
