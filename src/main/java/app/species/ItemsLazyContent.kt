package app.species

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.zalbeto.model.Species
import observation.rules.ObservationRules

/** One row of a species count list (name and count field). */
class ItemsLazyContent(
    private val items: List<Species>,
    private val filterEnabled: Boolean,
    private val counts: Map<Int, Int>,
    private val onClick: (Int, Int?) -> Unit,
) {
    /**
     * Draws row index of items. When filterEnabled is true, a species without an entry in counts
     * draws nothing.
     */
    @Composable
    fun Content(index: Int) {
        val item = items[index]
        if (!filterEnabled || counts[item.code] != null) {
            val modifier = ObservationRules.intrinsicSizeModifier().padding(PaddingValues(horizontal = 8.dp))
            // The click handler is rebuilt only when onClick or the item changes.
            val handler = remember(onClick, item) { SpeciesCountChangeHandler(onClick, item) }
            SpeciesCountRow(modifier, item.name, counts[item.code], filterEnabled, handler)
            // Each drawn row gets a divider, and filtered-out rows get neither.
            Divider()
        }
    }
}
