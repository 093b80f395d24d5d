package nl.bravavia.ui.main

import b0.d4_2
import kotlinx.coroutines.delay

private suspend fun DelayedDismissCoroutine(navigator: d4_2) {
    // Waits two seconds; if the scope is cancelled meanwhile, b() never runs.
    delay(2000)
    navigator.b()
}
