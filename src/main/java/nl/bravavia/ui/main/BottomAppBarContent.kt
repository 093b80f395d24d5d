/*
 * Fills the row of a bottom bar. It sets the local content color to the theme's onSurface, then
 * passes the row scope and every parameter it received to MainContentLayout.
 * AnimatedObservationContent calls it inside a BottomAppBar, so that bar's RowScope is the
 * receiver here.
 */
package nl.bravavia.ui.main

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

@Composable
internal fun RowScope.BottomAppBarContent(
    observationCount: State<Int>,
    onItemClick: (MainDestination) -> Unit,
    tabIndex: Int,
    selectedIndex: State<Int>,
    pageIndex: State<Int>,
    loading: MutableState<Boolean>,
    scope: CoroutineScope,
    navigator: DrawerState,
    context: Context,
    filterState: State<MainViewModel.QueryParameters>,
) {
    // Anything inside MainContentLayout that reads LocalContentColor gets onSurface, not the value
    // provided by the enclosing bar.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colorScheme.onSurface
    ) {
        // `this` is the RowScope receiver, passed on explicitly as the first argument.
        MainContentLayout(
            this,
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
