/*
 * Edits the geese family tied to the current observation and reads everything from
 * GeeseFamilyViewModel. The family, adult and partner are chosen from label maps in the view
 * model's choice lists. Adult and partner changes are written back as copies of the shown family.
 * The young are listed by ring code, and their selection list opens on demand. While the
 * observation is uploaded, every control is read-only and the young selection cannot be opened.
 */
package app.species

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.coroutines.onFamilySelected
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.viewmodels.GeeseFamilyViewModel

/**
 * The family of the current geese observation: which family of the flock, its adult, partner and
 * young. Back saves the family (and its links to the observations) and closes the screen.
 */
@Composable
fun GeeseFamilyScreen(
    onNavigateBack: () -> Unit,
    viewModel: GeeseFamilyViewModel = viewModel(),
) {
    // Starts from viewModel.family until the LiveData emits, so the first composition already has
    // a family to show.
    val familyState = viewModel.familyState.observeAsState(viewModel.family)
    // A fresh ChoiceLists is used until the first emission arrives.
    val uiState = viewModel.choiceListsState.observeAsState(GeeseFamilyViewModel.ChoiceLists())
    // Local to this composition: the young list starts collapsed each time the screen is entered.
    val youngExpanded = remember { mutableStateOf(false) }
    // Read on each composition. It drives the readonly flag of all three dropdowns and hides the
    // young button.
    val uploaded = viewModel.uploaded
    val scope = rememberCoroutineScope()
    val family = familyState.value

    Column(modifier = Modifier.fillMaxHeight().verticalScroll(rememberScrollState())) {
        TopAppBar(
            title = RugComposables.familyTitle,
            navigationIcon = {
                IconButton(onClick = FamilyLaunchAction(scope, viewModel, onNavigateBack), content = RugComposables.backLabel)
            }
        )
        // Clearing is not allowed for the family choice. The selection runs in viewModelScope, so
        // it keeps running if this composition leaves.
        selectionDropDown(stringResource(R.string.family), family.geeseFamilyUuid, uiState.value.familyMap, false, uploaded) { uuid ->
            viewModel.viewModelScope.launch { viewModel.onFamilySelected(uuid) }
        }
        // Adult and partner allow clearing, which stores "" in the copied family.
        selectionDropDown(stringResource(R.string.adult), family.adultUuid, uiState.value.adultMap, true, uploaded) { uuid ->
            viewModel.setFamily(family.copy(adultUuid = uuid))
        }
        selectionDropDown(stringResource(R.string.partner), family.partnerUuid, uiState.value.partnerMap, true, uploaded) { uuid ->
            viewModel.setFamily(family.copy(partnerUuid = uuid))
        }
        // Young uuids with no entry in the OAS observation map are dropped, so only known ring
        // codes appear, joined by commas.
        Text(
            text = family.young.mapNotNull { viewModel.geeseOas.obsMap[it]?.ringCode }.joinToString(", "),
            modifier = Modifier.padding(8.dp)
        )
        // Three outcomes: expanded shows the selection content, collapsed and not uploaded shows
        // the open button, and collapsed and uploaded shows nothing more.
        if (youngExpanded.value) {
            FamilyScreenContent(uploaded, youngExpanded, uiState, familyState, viewModel).Content()
        } else if (!uploaded) {
            Button(onClick = { youngExpanded.value = true }, modifier = Modifier.padding(8.dp)) {
                Text(stringResource(R.string.select_young_in_family))
            }
        }
    }
}

