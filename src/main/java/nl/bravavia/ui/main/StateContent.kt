/*
 * Shows the navigation badge icon inside a BadgedBox whose badge is SelectionBadgedBoxContent,
 * which is given the mutable count state itself.
 */
package nl.bravavia.ui.main

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import nl.bravavia.ui.main.MainScreenComposables.navigationBadge

@Composable
internal fun StateContent(state: MutableState<Int>) {
        BadgedBox(badge = {SelectionBadgedBoxContent(count = state)},
            content = {navigationBadge()}
        )
}
