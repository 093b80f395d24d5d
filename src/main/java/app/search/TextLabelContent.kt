package app.search

import g0.i_2
import kotlin.jvm.internal.Lambda
import nl.bravavia.ui.main.MainText
import v6.t0_2

internal class TextLabelContent(
    @JvmField val label: String,
    @JvmField val flags: Int
) : Lambda<Unit>(2),
      Function2<i_2, Int, Unit> {
    /**
     * The changed argument is ignored. flags or 1 always sets bit 0, so 4 is passed as 5.
     */
    override fun invoke(composer: i_2, changed: Int) {
        MainText(
            t0_2.H(flags or 1),
            composer,
            label
        )
    }
}
