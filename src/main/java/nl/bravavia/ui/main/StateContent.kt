package nl.bravavia.ui.main

import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Wraps a badged navigation item as a composable function object; the badge shows the given Int
 * state.
 */
internal class StateContent(private val state: MutableState<Int>) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        BadgedBox(badge = {SelectionBadgedBoxContent(state = state)},
            content = {navigationBadge()}
        )
    }
}
