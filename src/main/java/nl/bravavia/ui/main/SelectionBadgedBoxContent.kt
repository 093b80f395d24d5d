/*
 * Draws a green badge that holds the selection count inside a badged box.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Composable
fun BoxScope.SelectionBadgedBoxContent(
    count: State<Int>
) {
    run {
        // A count of zero or below draws nothing, so the badge shows only while something is
        // selected.
        if (count.value > 0)
            Badge(
                backgroundColor = Color.Green,
                content = { SelectionBadgeContent(count) }
            )
    }
}
