/*
 * Wraps the young-selection content of the family screen in a card with a 2 dp primary-coloured
 * border, 4 dp elevation and 10-unit rounded corners. The class only holds the enabled flag, the
 * expansion state, the choice-list and family states and the view model, and passes all five
 * unchanged to GeeseFamilyContent, whose Content() draws inside the card. Content() must run in a
 * composition because it reads MaterialTheme colours.
 */
package app.species

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.viewmodels.GeeseFamilyViewModel

/** The card around the young-selection content of the family screen. */
internal class FamilyScreenContent(
    private val enabled: Boolean,
    private val expandedState: MutableState<Boolean>,
    private val uiState: State<GeeseFamilyViewModel.ChoiceLists>,
    private val familyState: State<GeeseFamily>,
    private val viewModel: GeeseFamilyViewModel,
) {
    @Composable
    fun Content() {
        // One corner size shared by all four corners
        val cornerSize = CornerSize(10)
        Card(
            shape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize),
            border = BorderStroke(2.dp, SolidColor(MaterialTheme.colors.primary)),
            elevation = 4.dp,
        ) {
            GeeseFamilyContent(
                enabled,
                expandedState,
                uiState,
                familyState,
                viewModel,
            ).Content()
        }
    }
}
