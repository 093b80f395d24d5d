/*
 * Draws the lazy-list row for one observation. When filtering is on and the observation's uuid is
 * not allowed, the row is skipped. Otherwise it builds a full-width modifier whose click,
 * long-click and double-click each wrap onObservationClick together with the item, and passes it
 * with a string callback to ObservationRow. A divider is drawn below each row that is shown.
 */
package app.species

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
import nl.bravavia.models.Observation

/** One row of the geese observation list; with filterEnabled only the allowed ones show. */
class ObservationItemContent(
    private val observations: List<Observation>,
    private val filterEnabled: Boolean,
    private val allowedIds: List<String>,
    private val onObservationClick: (String) -> Unit
) {
    /**
     * The opt-in is needed because combinedClickable is experimental Foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be valid for observations, or the lookup throws.
        val item = observations[index]
        if (filterEnabled && !allowedIds.contains(item.uuid)) {
            // Returning early emits nothing, not even the divider, so filtered-out items take no
            // space.
            return
        }
        val modifier = Modifier.fillMaxWidth()
            .combinedClickable(
                enabled = !filterEnabled,
                onClick = ObservationRingCodeAction(onObservationClick, item),
                onLongClick = ObservationRingCodeCallback(onObservationClick, item),
                onDoubleClick = ObservationValueAction(onObservationClick, item),
            )
            .padding(PaddingValues(horizontal = 8.dp))

        val row = modifier
        val obs = item
        val allIds = allowedIds
        val stringCallback = ObservationStringCallback(onObservationClick, item)
        val filterFlag = filterEnabled

        ObservationRow(
            row,
            filterFlag,
            obs,
            allIds,
            stringCallback,
        )
        Divider()
    }
}
