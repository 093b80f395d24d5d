/*
 * Renders one row of a species count list inside a lazy list. With the filter on, it draws only
 * species that have an entry in counts. It builds a padded modifier and passes the name, the count
 * (null when missing), the filter flag and a remembered change handler to SpeciesCountRow. A
 * Divider follows each drawn row.
 */
package app.species

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.zalbeto.model.Species
import observation.rules.ObservationRules

/** One row of a species count list (name and count field). */
class ItemsLazyContent {
    constructor(items: List<Species>, filterEnabled: Boolean, counts: Map<Int, Int>, onClick: (Int, Int?) -> Unit) {
        this.items = items
        this.filterEnabled = filterEnabled
        this.counts = counts
        this.onClick = onClick
    }
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        val item = items[p2]
        // Example: with filterEnabled true and counts lacking the item's code, nothing is drawn,
        // not even the divider. With the filter off, every item is drawn.
        if (!filterEnabled || counts[item.code] != null) {
            var modifier = ObservationRules.intrinsicSizeModifier()
            var modifier2 = modifier.padding(PaddingValues(horizontal = 8.dp))

            val name = item.name
            // Can be null when the filter is off and the species has no count yet.
            var count = counts.get(item.code)
            // The handler is built again only when onClick or the item changes, so recompositions
            // reuse the same instance.
            val rememberedValue = remember(onClick, item) {
                SpeciesCountChangeHandler(
                    onClick,
                    item
                )
            }
            SpeciesCountRow(
                modifier2,
                name,
                count,
                filterEnabled,
                rememberedValue,
            )
            Divider()
        }
    }
    private val filterEnabled: Boolean
    private val counts: Map<Int, Int>
    private val onClick: (Int, Int?) -> Unit
    private val items: List<Species>
}
