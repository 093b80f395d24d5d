/*
 * Callback that sets the given Compose flag to false each time it runs, which triggers
 * recomposition of any reader of the flag.
 */
package app.species

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
