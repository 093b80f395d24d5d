/*
 * Emits a floating action button only when hasObservations is false. The button shows the
 * placeholder icon and calls onAddClick; when hasObservations is true, nothing is emitted.
 */
package nl.bravavia.ui.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedContentScope.FloatingActionButtonContent(
    hasObservations: Boolean,
    onAddClick: () -> Unit
) {
    if (hasObservations.not()) {
        FloatingActionButton(
            onClick = onAddClick,
            content = MainScreenComposables.placeholderIcon
        )
    }
}
