package app.species

import b0.d7_2
import nl.bravavia.R

/** Compose content for the family title and the back, done and clear labels. */
object RugComposables {

    val familyTitle: n0.a_2 = n0.b_2.c(
        2021240760,
        { p1: g0.i_2, p2: Int ->
            if ((p2 and 11) != 2 || !p1.x()) {
                // The family and done labels use string resources, while the back and clear labels
                // pass fixed English text.
                d7_2.b(
                    c1.b_2.M0(R.string.family, p1),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p1,
                    0,
                    0,
                    131070,
                )
            } else {
                p1.e()
            }
        },
        false,
    )

    val backLabel: n0.a_2 = n0.b_2.c(
        -1715340842,
        { p1: g0.i_2, p2: Int ->
            if ((p2 and 11) != 2 || !p1.x()) {
                b0.q2_2.b(
                    c0.c_2.a(),
                    "Back",
                    null,
                    0L,
                    p1,
                    48,
                    12,
                )
            } else {
                p1.e()
            }
        },
        false,
    )

    /**
     * This lambda takes an extra first parameter and tests p3 with mask 81 against 16, instead of
     * mask 11 against 2.
     */
    val doneLabel: n0.a_2 = n0.b_2.c(
        288001218,
        { p1: u.e1_2, p2: g0.i_2, p3: Int ->
            if ((p3 and 81) != 16 || !p2.x()) {
                d7_2.b(
                    c1.b_2.M0(R.string.done, p2),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    p2,
                    0,
                    0,
                    131070,
                )
            } else {
                p2.e()
            }
        },
        false,
    )

    val clearNumberLabel: n0.a_2 = n0.b_2.c(
        -1846686232,
        { p1: g0.i_2, p2: Int ->
            if ((p2 and 11) != 2 || !p1.x()) {
                // Uses the same c0.f_2.a() icon as clearLabel; only the text differs.
                b0.q2_2.b(
                    c0.f_2.a(),
                    "Clear number",
                    null,
                    0L,
                    p1,
                    48,
                    12,
                )
            } else {
                p1.e()
            }
        },
        false,
    )

    val clearLabel: n0.a_2 = n0.b_2.c(
        90160409,
        { p1: g0.i_2, p2: Int ->
            if ((p2 and 11) != 2 || !p1.x()) {
                b0.q2_2.b(
                    c0.f_2.a(),
                    "Clear",
                    null,
                    0L,
                    p1,
                    48,
                    12,
                )
            } else {
                p1.e()
            }
        },
        false,
    )
}
