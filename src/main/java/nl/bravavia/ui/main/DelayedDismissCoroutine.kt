package nl.bravavia.ui.main

import androidx.compose.material.DrawerState
import kotlinx.coroutines.delay

private suspend fun DelayedDismissCoroutine(navigator: DrawerState) {
    // Waits two seconds; if the scope is cancelled meanwhile, close() never runs.
    delay(2000)
    navigator.close()
}
