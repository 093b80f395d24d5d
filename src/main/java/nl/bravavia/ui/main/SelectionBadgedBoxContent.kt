package nl.bravavia.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class SelectionBadgedBoxContent(
    private val count: State<Int>
) : @Composable BoxScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        // No badge is drawn at zero. Because count.value is read here, the badge appears or
        // disappears as the count changes.
        if (count.value > 0)
            Badge(
                backgroundColor = Color.Green,
                content = SelectionBadgeContent(count)
            )
    }
}
