/*
 * Each call first clears the text through the given onValueChange callback, then sets the shared
 * boolean state to false.
 */
package app.species

import androidx.compose.runtime.MutableState

class ClearInputAction(onValueChange: (String) -> Unit, flagState: MutableState<Boolean>) :
    () -> Unit {
    private val flagState: MutableState<Boolean>
    private val onValueChange: (String) -> Unit
    override operator fun invoke() {
        onValueChange("")
        flagState.value = false
    }

    init {
        this.onValueChange = onValueChange
        this.flagState = flagState
    }
}
