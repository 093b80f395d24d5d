/*
 * Callable that sets the held MutableState<Boolean> to false each time it runs.
 */
package accountui

import androidx.compose.runtime.MutableState

class CheckedStateReset(private val checkedState: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        checkedState.value = false
    }
}
