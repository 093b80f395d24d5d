/*
 * Draws a content slot of an AnimatedContent transition. When hasObservations is false, it emits a
 * BottomAppBar holding BottomAppBarContent. When it is true, it emits nothing. Every other
 * parameter goes to BottomAppBarContent unchanged and in the same order. The function holds no
 * state of its own.
 */
package nl.bravavia.ui.main

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

/**
 * Shows the bottom app bar only while the animated target state is false.
 */
@Composable
internal fun AnimatedContentScope.AnimatedObservationContent(
    hasObservations: Boolean,
    observationCount: State<Int>,
    onItemClick: (MainDestination) -> Unit,
    tabIndex: Int,
    selectedIndex: State<Int>,
    pageIndex: State<Int>,
    loading: MutableState<Boolean>,
    scope: CoroutineScope,
    navigator: DrawerState,
    context: Context,
    filterState: State<MainViewModel.QueryParameters>
) {
    // A true value leaves this slot empty, so the animation runs between the bar and nothing.
    if (hasObservations.not()) {
        BottomAppBar {
            // The BottomAppBar's RowScope becomes the receiver of BottomAppBarContent, which is
            // why that function is declared on RowScope.
            BottomAppBarContent(
                observationCount,
                onItemClick,
                tabIndex,
                selectedIndex,
                pageIndex,
                loading,
                scope,
                navigator,
                context,
                filterState
            )
        }
    }
}
