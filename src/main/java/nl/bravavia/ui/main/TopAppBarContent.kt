package nl.bravavia.ui.main

import app.common.ActionItem
import app.common.ActionItemList
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.TopAppBarContent(
    topBarItems: List<ActionItem>
) {
    // Only the first four actions are passed as visible; ActionItemList handles the rest.
    ActionItemList(
        actions = topBarItems,
        maxVisibleActions = 4
    )
}

/** The list's names for the actions and how many of them show as buttons. */
@Composable
private fun ActionItemList(actions: List<ActionItem>, maxVisibleActions: Int) =
    ActionItemList(items = actions, showLimit = maxVisibleActions)
