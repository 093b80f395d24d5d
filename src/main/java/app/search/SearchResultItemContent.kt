package app.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.bravavia.ui.main.EditObservationAction
import nl.bravavia.ui.main.ObservationRow
import nl.bravavia.ui.main.SelectObservationAction
import nl.bravavia.ui.main.SelectObservationTapAction
import nl.bravavia.viewmodels.MainViewModel

/**
 * One row of the observation list: a tap edits the observation, a long press or a double tap
 * selects it; a divider follows the row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.SearchResultItemContent(
    item: MainViewModel.ObsItem,
    selected: Boolean,
    onItemClick: (MainViewModel.ObsItem, ObservationAction) -> Unit
) {
        // All three actions share the same onItemClick and item.
        val modifier = Modifier
            .animateItem()
            // Positional: enabled, no labels or role, the long press and double tap, haptic
            // feedback, the default interaction source, then the tap.
            .combinedClickable(
                true, null, null, null,
                        SelectObservationAction(onItemClick, item),
                        SelectObservationTapAction(onItemClick, item),
                true, null,
                        EditObservationAction(onItemClick, item),
            )
            .fillMaxWidth()
            .padding(PaddingValues(horizontal = 8.dp))
        ObservationRow(
            modifier,
            item,
            selected,
            onItemClick
        )
        Divider()
}
