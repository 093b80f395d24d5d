/*
 * Composable function object that draws an icon from the painter it was constructed with.
 */
package accountui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

class IconComposable(private val painter: Painter) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(painter = painter, contentDescription = "")
    }
}
