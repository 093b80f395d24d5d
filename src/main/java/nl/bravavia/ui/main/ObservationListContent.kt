/*
 * Animates between two states keyed on whether the observation count is above zero, using
 * AnimatedContentTransition. It hands the current state and the remaining parameters to
 * AnimatedObservationContent. That function shows the bottom bar only in the false state.
 */
package nl.bravavia.ui.main

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

@Composable
private fun ObservationListContent(
    observationCount: State<Int>,
    pageIndex: State<Int>,
    onItemClick: (MainDestination) -> Unit,
    tabIndex: Int,
    selectedIndex: State<Int>,
    scrollOffset: State<Int>,
    loading: MutableState<Boolean>,
    scope: CoroutineScope,
    navigator: DrawerState,
    context: Context,
    filterState: State<MainViewModel.QueryParameters>
) {
    // A count of 3 gives a true target, so the slot is empty. When the count drops to 0 the target
    // becomes false and the bar animates in.
    AnimatedContent(
        targetState = readIntState(observationCount) > 0,
        transitionSpec = AnimatedContentTransition
    ) { hasObservations ->
        AnimatedObservationContent(
            hasObservations,
            pageIndex,
            onItemClick,
            tabIndex,
            selectedIndex,
            scrollOffset,
            loading,
            scope,
            navigator,
            context,
            filterState
        )
    }
}
