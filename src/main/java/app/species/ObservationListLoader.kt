package app.species

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list back to its first item, suspending while it scrolls.
 */
internal suspend fun scrollObservationListToStart(state: LazyListState) = state.scrollToItem(0)
