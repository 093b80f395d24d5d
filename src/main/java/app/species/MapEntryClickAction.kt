/*
 * Click handler that passes the entry's key to the callback, then hides the favourite sheet and
 * clears focus without forcing it.
 */
package app.species

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class MapEntryClickAction(private val onClick: (String) -> Unit, private val entry: Map.Entry<String, String>, private val focusManager: FocusManager, private val favoriteSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        onClick(entry.key)

        favoriteSheetVisible.value = false
        focusManager.clearFocus(false)
    }

}
