/*
 * Shows the selection count as badge text; reading the State value makes this recompose whenever
 * the count changes.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun RowScope.SelectionBadgeContent(
    count: State<Int>
) {
        Text(text = count.value.toString())
}
