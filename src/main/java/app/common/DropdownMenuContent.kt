/*
 * Composable content for a dropdown menu. It emits one DropdownMenuItem per ActionItem, and each
 * click goes through a ResetAndInvokeAction built from the shared expanded state and that item.
 */
package app.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

/**
 * The alias lets the same-named extension function below call the class constructor rather than
 * resolve to itself.
 */
private typealias MenuContent = DropdownMenuContent

/** The menu's items, shown inside a DropdownMenu. */
@Composable
fun ColumnScope.DropdownMenuContent(items: List<ActionItem>, expanded: MutableState<Boolean>) =
    MenuContent(items, expanded).content(this)

class DropdownMenuContent(
    private val items: List<ActionItem>,
    private val expanded: MutableState<Boolean>
) {
    val content: @Composable ColumnScope.() -> Unit = {
        items.forEach { item ->
            key(item.hashCode()) {
                val onClick = remember(expanded, item) { ResetAndInvokeAction(expanded, item) }
                DropdownMenuItem(onClick = onClick) {
                    Text(item.name)
                }
            }
        }
    }
}
