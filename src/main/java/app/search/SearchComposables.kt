package app.search

import b0.q2_2
import c0.f_2
import g0.i_2
import n0.b_2

object SearchComposables {
    /**
     * The body runs whenever changed masked with 11 is anything but 2, for example 0 or 3. Only at
     * exactly 2 does composer.x() decide.
     */
    val clearButton = b_2.c(
        1846089685,
        { composer: i_2, changed: Int ->
            if ((changed and 11) != 2 || !composer.x()) {
                q2_2.b(
                    f_2.a(),
                    "Clear",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else composer.e()
        },
        false
    )
    /**
     * This has the same shape as clearButton, with its own numeric key and the text "Clear
     * search".
     */
    val clearSearchButton = b_2.c(
        1356519396,
        { composer: i_2, changed: Int ->
            if ((changed and 11) != 2 || !composer.x()) {
                q2_2.b(
                    f_2.a(),
                    "Clear search",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            } else composer.e()
        },
        false
    )
}
