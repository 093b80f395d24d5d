package accountui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.bravavia.ui.main.ObservationRow
import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction
import u.j1_2

class ReportItemsListItem(private val callerFlags:Int,
                          private val items:List<MainViewModel.ObsItem>,
                          private val onItemAction:(MainViewModel.ObsItem,ObservationAction) -> Unit) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {  var dirty = changed
         // When the caller sends no scope flags, the composer is asked instead: 0x4 means the
         // scope changed and 0x2 means it is unchanged.
         if ((changed and 0xe) == 0)
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
         // Bits 4 to 6 work the same way for index, with 0x20 meaning changed and 0x10 meaning
         // unchanged.
         if ((changed and 0x70) == 0)
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
         // Skips the row when neither the scope nor the index changed.
         if (((dirty and 0x2db) != 0x92) || !composer.skipping) {
            // Throws if index is outside items.
            val item = items[index]
            // Bits 4 to 6 of callerFlags move into bits 10 to 12. For example, 0x30 shl 6 is
            // 0xc00, and OR with 0x1c0 gives 0xdc0.
            ObservationRow(modifier = u6.d_2.s1(j1_2.e(r.u_2.d(c1.b_2.Y(), ReportClickAction(onItemAction, item))), u6.d_2.B(8, 2)),
                item = item,
                includeInnerPadding = false, onObsAction = onItemAction,
                composer = composer, changed = (callerFlags shl 6 and 0x1c00) or 0x1c0)
            // mask 15 sets all four default bits, so Divider's own defaults replace the values
            // passed.
            Divider(modifier = null, color = Color.Unspecified, thickness = 0.dp, startIndent = 0.dp,
                composer = composer, changed = 0, mask = 15)
         } else
            composer.skipToGroupEnd()
    }
}
