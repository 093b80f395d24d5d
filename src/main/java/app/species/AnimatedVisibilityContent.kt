/*
 * Builds the content lambda for an animated-visibility block, which draws a close icon button. Its
 * click handler is a ZeroArgCallback remembered per onSelect instance, so recomposition reuses it
 * until a different callback is passed.
 */
package app.species

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Button shown while visible; clicking it passes null to the callback
fun animatedVisibilityContent(onSelect: (Int?) -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    val onClick = remember(onSelect) { ZeroArgCallback(onSelect) }
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}
