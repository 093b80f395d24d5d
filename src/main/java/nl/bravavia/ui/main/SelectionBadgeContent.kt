package nl.bravavia.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Shows the raw count; reading count.value here makes changes trigger recomposition.
 */
class SelectionBadgeContent(
    private val count: State<Int>
) : @Composable RowScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        Text(text = count.value.toString())
    }

}
