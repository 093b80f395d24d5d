/*
 * Jumps the list to its first item without animation, and must run inside a coroutine.
 */
package accountui

import androidx.compose.foundation.lazy.LazyListState

suspend fun ReportObservationsLoader(listState: LazyListState) {
    listState.scrollToItem(0)
}
