/*
 * Renders a list of ActionItems as a row of icon or text buttons and moves the items that don't
 * fit behind a more button that opens a dropdown. The split into shown and hidden items is worked
 * out once for each pair of items and showLimit, and then remembered. The dropdown's open state is
 * a MutableState that the caller can pass in or leave to a remembered default.
 */
package app.common

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun ActionItemList(items: List<ActionItem>, showLimit: Int = 3, dropdownExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }) {
    // An empty list draws nothing, not even the more button.
    if(items.isEmpty()) return
    // splits the items into visible buttons and overflow entries; one slot goes to the overflow button when needed
    val (showedButtons, hideButtons) = remember(items, showLimit) {
        var alwaysShow = 0
        var alwaysHide = 0
        var autoShow = 0

        for(item in items) {
            when(item.overflowMode) {
                OverflowMode.NEVER -> alwaysHide++
                OverflowMode.AUTO -> autoShow++
                OverflowMode.ALWAYS -> alwaysShow++
            }
        }
        // One slot is kept for the more button when any NEVER item exists or when ALWAYS plus AUTO
        // items exceed the limit; for example, a limit of 3 with 2 ALWAYS and 2 AUTO items gives
        // 2.
        val totalAutoShow = showLimit - (if(alwaysHide > 0 || alwaysShow + autoShow > showLimit) 1 else 0)
        val showedButtons = mutableListOf<ActionItem>()
        val hideButtons = mutableListOf<ActionItem>()
        // AUTO items fill only the slots left after the ALWAYS items; in that example restShow is
        // 0, so both AUTO items go to the dropdown, while ALWAYS items are shown whatever restShow
        // is.
        var restShow = totalAutoShow - alwaysShow
        for(item in items) {
            when(item.overflowMode) {
                OverflowMode.NEVER -> hideButtons.add(item)
                OverflowMode.AUTO -> if(restShow > 0) {
                    showedButtons.add(item)
                    restShow--
                } else hideButtons.add(item)
                OverflowMode.ALWAYS -> showedButtons.add(item)
            }
        }
        Pair(showedButtons, hideButtons)
    }

    // The buttons take the selection handle color as their content color.
    val textColor = LocalTextSelectionColors.current.handleColor
    CompositionLocalProvider(LocalContentColor provides textColor) {
        for(item in showedButtons) {
            key(item.hashCode()) {
                val icon = item.icon
                val name = item.name
                if (icon != null)
                    IconButton(item.doAction) {
                        Icon(icon, name)
                    }
                else
                    TextButton(item.doAction) {
                        Text(name)
                    }
            }
        }

        if(hideButtons.isNotEmpty()) {
            IconButton(onClick = {
                dropdownExpanded.value = true
            }) { MoreIcon()}
            DropdownMenu(
                expanded = dropdownExpanded.value,
                onDismissRequest = { dropdownExpanded.value = false }
            ) {
                DropdownMenuContent(hideButtons, dropdownExpanded)
            }
        }
    }
}
