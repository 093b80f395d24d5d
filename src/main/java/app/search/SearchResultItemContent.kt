package app.search

import b0.t0_2
import observation.rules.b_2
import g0.i_2
import kotlin.jvm.internal.Lambda
import nl.bravavia.ui.main.EditObservationAction
import nl.bravavia.ui.main.ObservationRow
import nl.bravavia.ui.main.SelectObservationAction
import nl.bravavia.ui.main.SelectObservationTapAction
import nl.bravavia.viewmodels.MainViewModel
import r.u_2
import u.j1_2
import u6.d_2
import v.f_2

internal class SearchResultItemContent(
    @JvmField val items: List<MainViewModel.ObsItem>,
    @JvmField val selected: Boolean,
    @JvmField val onItemClick: Function2<*, *, Unit>,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(4),
    Function4<f_2, Int, i_2, Int, Unit> {
    override fun invoke(
        scope: f_2,
        index: Int,
        composer: i_2,
        changed: Int
    ) {
        // Bits in 14 hold the scope state and bits in 112 the index state. Each is probed only
        // when the caller left it zero.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = (if (composer.I(scope)) 4 else 2) or changed
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.k(index)) 32 else 16)
        }

        // Skips recomposition when neither the scope nor the index changed.
        if ((dirty and 731) == 146 && composer.x()) {
            composer.e()
        } else {
            // This throws if index is outside items.
            val item = items[index]
            // All three actions share the same onItemClick and item.
            val modifier = d_2.s1(
                j1_2.e(
                    u_2.e(
                        b_2.Y(),
                        false,
                        SelectObservationAction(onItemClick, item),
                        SelectObservationTapAction(onItemClick, item),
                        EditObservationAction(onItemClick, item),
                        15
                    )
                ),
                d_2.B(8, 2)
            )
            // changedFlags moves up three bits. Only bits in 896 and 7168 survive, and 64 is
            // always set. For example, 112 becomes 896, so 960 is passed.
            val shiftedFlags = changedFlags shl 3
            ObservationRow(
                modifier,
                item,
                selected,
                onItemClick,
                composer,
                shiftedFlags and 896 or 64 or (shiftedFlags and 7168)
            )
            t0_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
        }
    }
}
