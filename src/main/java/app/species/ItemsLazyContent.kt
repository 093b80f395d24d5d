package app.species

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import app.zalbeto.model.Species
import observation.rules.ObservationRules

class ItemsLazyContent : (LazyItemScope, Int, Composer, Int) -> Unit {
constructor(items: List<Species>, filterEnabled: Boolean, counts: Map<String, Int>, onClick: (Any?, Any?) -> Unit, changed: Int) {
this.items = items
this.filterEnabled = filterEnabled
this.counts = counts
this.onClick = onClick
this.changed = changed
}
/**
 * Draws row p2 of items. When filterEnabled is true, a species without an entry in counts draws
 * nothing.
 */
public override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
var i = p4
// When the caller gave no change state for an argument, ask the composer and record it.
if ((i and 14) == 0) {
i = i or if (p3.changed(p1 as Any)) 4 else 2
}
if ((i and 112) == 0) {
i = i or if (p3.changed(p2)) 32 else 16
}
// The row is skipped only when its arguments are unchanged and the composer allows skipping.
if ((i and 731) == 146 && p3.skipping) {
p3.skipToGroupEnd()
} else {
val item = items[p2]
if (!filterEnabled || counts[item.code] != null) {
var modifier = ObservationRules.intrinsicSizeModifier()
var modifier2 = u6.d_2.s1(modifier, u6.d_2.B(8, 2))

                    val name = item.name
                    var count = counts.get(item.code)
                    p3.startReplaceableGroup(511388516)
                    var result = p3.changed(onClick) or p3.changed(item)
                    var rememberedValue = p3.rememberedValue()

                    // The click handler is rebuilt only on first use or when onClick or the item
                    // changes. Otherwise the remembered one is reused.
                    if (result || (rememberedValue == Composer.Empty)) {
                        rememberedValue = SpeciesCountChangeHandler(
                            onClick,
                            item
                        )
                        p3.updateRememberedValue(rememberedValue)
                    }
                    p3.endReplaceableGroup()
                    SpeciesCountRow(
                        modifier2, 
                        name,
                        count,
                        filterEnabled,
                        rememberedValue as (Int) -> Unit,
                        p3,
                        ((this.changed shl 3) and 7168) or 6, 
                        0
                    )
                    // Each drawn row gets a divider, and filtered-out rows get neither.
                    Divider(null, 0L, 0f, 0f,  p3, 0,  15)
                }
            }
        }
private val filterEnabled: Boolean
private val counts: Map<String, Int>
private val changed: Int
private val onClick: (Any?, Any?) -> Unit
private val items: List<Species>
}
