/*
 * Picks one of three trailing icons from state. It shows an arrow when isDropdownExpanded reports
 * true, when the text is empty, or when the field is disabled with at least two options. Otherwise
 * it shows a clear button, but only if enabled. Clearing sends an empty string to onTextChange and
 * sets expanded to true so another option can be picked.
 */
package app.species

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Trailing icon of the field: the dropdown arrow, or a button that clears the text.
 */
@OptIn(ExperimentalMaterialApi::class)
private class ObservationContentLambda(
    private val text: String,
    private val enabled: Boolean,
    private val options: LinkedHashMap<String, String>,
    private val visible: Boolean,
    private val onTextChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This check comes before the text checks, so an expanded menu always shows the arrow
        // whatever the text or enabled state.
        if (isDropdownExpanded(expanded)) {
            ExposedDropdownMenuDefaults.TrailingIcon(
                expanded = isDropdownExpanded(expanded),
            )
        } else if (text.isEmpty() || (text.length > 0 && !enabled && options.size >= 2)) {
            // display the dropdown arrow for clickable text, or no text at all
            ExposedDropdownMenuDefaults.TrailingIcon(
                expanded = isDropdownExpanded(expanded),
            )
        } else if (enabled) {
            // The button is disabled while visible is true, so clearing works only when visible is
            // false.
            IconButton(onClick = {
                onTextChange("")
                expanded.value = true
            }, enabled = !visible) {
                Icon(Icons.Filled.Clear, contentDescription = null)
            }
        } else {
            // do nothing
        }
    }
}
