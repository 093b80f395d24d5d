/*
 * Focus-change handler that copies whether the field is focused into a shared mutable state flag,
 * so composables reading that flag recompose.
 */
package ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusStateListener(val searchActive: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        searchActive.value = focusState.isFocused
    }
}
