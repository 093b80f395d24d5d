/*
 * Draws the geese-family picker as a padded column with a prompt, a selectable list of young and a
 * dismiss button. The offered young come from the view model's choice lists, and the current
 * family state marks which are selected. Taps go through YoungSelectionHandler to the view model.
 * The button closes the picker by setting the shared collapsedState flag to false.
 */
package app.species

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.bravavia.R
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.viewmodels.GeeseFamilyViewModel

class GeeseFamilyContent(
    private val showHeader: Boolean,
    private val collapsedState: MutableState<Boolean>,
    private val uiState: State<GeeseFamilyViewModel.ChoiceLists>,
    private val familyState: State<GeeseFamily>,
    private val viewModel: GeeseFamilyViewModel
) {

    @Composable
    fun Content() {
        Column(Modifier.padding(16.dp)) {
            // Reading uiState.value and familyState.value during composition makes this redraw
            // when either state changes.
            Text(text = stringResource(R.string.select_young_in_family))
            // Offers the flock's possible young; a tap adds or removes one from the family.
            YoungSelectionList(
                uiState.value.youngList,
                familyState.value.young,
                showHeader,
                YoungSelectionHandler(viewModel)
            )
            // remember keyed on collapsedState keeps one ResetFlagAction across recompositions and
            // builds a new one only when a different state object is passed in.
            val onDismiss = remember(collapsedState) { ResetFlagAction(collapsedState) }
            Button(onClick = onDismiss, content = FamilyDialogComposables.buttonContent)
        }
    }
}
