/*
 * Suspends until the list has jumped to its first item, without animation.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.lazy.LazyListState

suspend fun ObservationListSuspend(listState: LazyListState) {
    listState.scrollToItem(0)
}
