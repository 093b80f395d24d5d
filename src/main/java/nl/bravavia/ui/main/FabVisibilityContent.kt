/*
 * Cross-fades the floating action button. The target state is true when the count is above zero,
 * and the button shows only for the false state.
 */
package nl.bravavia.ui.main

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
private fun FabVisibilityContent(
    observationCount: State<Int>,
    onFabClick: () -> Unit
) {
    AnimatedContent(
        targetState = readIntState(observationCount) > 0,
        transitionSpec = FadeTransitionSpec
    ) { hasObservations ->
        FloatingActionButtonContent(
            hasObservations,
            onFabClick
        )
    }
}
