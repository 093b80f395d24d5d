package app.species

import kotlin.jvm.internal.Lambda
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.viewmodels.GeeseFamilyViewModel

internal class FamilyScreenContent(
    private val enabled: Boolean,
    private val expandedState: g0.l1_2<Boolean>,
    private val uiState: g0.v2_2<GeeseFamilyViewModel.ChoiceLists>,
    private val familyState: g0.v2_2<GeeseFamily>,
    private val viewModel: GeeseFamilyViewModel,
) : Lambda<Unit>(2), Function2<g0.i_2, Int, Unit> {

    override fun invoke(p1: g0.i_2, p2: Int) {
        // When p2 masked with 11 equals 2 and p1.x() is true, only p1.e() runs and nothing below
        // is built.
        if ((p2 and 11) == 2 && p1.x()) {
            p1.e()
            return
        }
        // One corner size shared by all four corners
        val cornerSize = y.d_2(10)
        b0.a0_2.a(
            null,
            y.e_2(cornerSize, cornerSize, cornerSize, cornerSize),
            r.r_2(2, x0.n0_2(jc.a_2.b)),
            4,
            n0.b_2.b(p1, 223156572, GeeseFamilyContent(
                enabled,
                expandedState,
                uiState,
                familyState,
                viewModel,
            )),
            p1,
            1794048,
            13,
        )
    }
}
