/*
 * Adds one dropdown item for each color entry, in the map's insertion order. Clicking an item
 * passes that entry's value to colorName and closes the menu by setting onExpandedChange to false.
 */
package app.species

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.DropdownMenuContent(
    colors: LinkedHashMap<String, String>,
    colorName: (String) -> Unit,
    borderColor: Any,
    onExpandedChange: MutableState<Boolean>
) {
    for (entry in colors.entries) {
        DropdownMenuItem(
            onClick = {
                colorName(entry.value)
                onExpandedChange.value = false
            }
        ) {
            ItemContent(entry)
        }
    }
}
