package app.species

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import nl.bravavia.models.Observation

class ObservationItemContent(
    private val observations: List<Observation>,
    private val filterEnabled: Boolean,
    private val allowedIds: List<String>,
    private val changedFlags: Int,
    private val onObservationClick: (Observation) -> Unit
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // When the caller left a parameter's changed bits unset, the composer is asked whether
        // scope, and below index, changed.
        val flags = when {
            (changed and 14) == 0 -> changed or if (composer!!.changed(scope)) 4 else 2
            else -> changed
        }.let { current ->
            if ((current and 112) == 0) {
                current or if (composer!!.changed(index)) 32 else 16
            } else {
                current
            }
        }

        // Skips recomposition when the flags report both inputs unchanged and the composer allows
        // skipping.
        if ((flags and 731) == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val item = observations[index]
        // Filtered-out observations emit nothing, not even the trailing call after the row.
        if (filterEnabled && !allowedIds.contains(item.uuid)) {
            return
        }

        val modifier = u6.d_2.s1(
            r.u_2.e(
                c1.b_2.Y(),
                !filterEnabled,
                ObservationRingCodeAction(onObservationClick, item),
                ObservationRingCodeCallback(onObservationClick, item),
                ObservationValueAction(onObservationClick, item),
                14
            ),
            u6.d_2.B(8, 2)
        )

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
            composer!!,
            0x1200 or ((changedFlags shr 3) and 112),
            0
        )
        b0.t0_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
    }
}
