/*
 * Builds a Compose search form for ring reports: an uppercase code field and dropdowns that each
 * pick a (key, label) pair. RingFormScreen observes the view model's LiveData lists and current
 * selections. Each control's callback builds a new filter from currentSearchFilter(), writes it to
 * searchFilter, and records the chosen pair in selectedItemsState. An empty key or empty text is
 * turned into null, which clears that part of the filter.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel

import app.zalbeto.model.ReportStatus

/**
 * Shows the label (second) of selectedItem in a read-only field and hands the whole pair back, so
 * callers can read its key. The caller owns the selection; only whether the menu is open is held
 * here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectionDropdown(
    label: String,
    selectedItem: Pair<String, String>,
    itemList: List<Pair<String, String>>,
    onItemSelected: (Pair<String, String>) -> Unit
) {
    // Held with remember rather than rememberSaveable, so an open menu is lost when the activity
    // is recreated.
    var expanded by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Each tap on the field flips the menu between open and closed.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded }
    ) {
        TextField(
            value = selectedItem.second,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = {
                // A clear button replaces the arrow while a value is selected and the menu is closed
                if (!expanded && selectedItem.second.isNotEmpty()) {
                    // Clearing reports Pair("", ""), the empty key that every caller below maps to
                    // a null filter value.
                    IconButton(onClick = {
                        onItemSelected(Pair("", ""))
                        expanded = false
                    }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                } else {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                }
            },
            singleLine = true
        )
        // Dismissing from outside also clears focus, so the read-only field does not stay focused
        // once the menu closes.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                focusManager.clearFocus()
            }
        ) {
            // Items keep their list order, and each row shows only the label.
            itemList.forEach { item ->
                DropdownMenuItem(onClick = {
                    onItemSelected(item)
                    expanded = false
                    focusManager.clearFocus()
                }) {
                    Text(item.second)
                }
            }
        }
    }
}


/**
 * A text field that keeps its own text in rememberSaveable, so the text survives recreation but
 * the parent cannot set or reset it. Each edit is uppercased before it is stored and reported, so
 * typing "ab12" shows and passes "AB12".
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UppercaseCodeField(
    label: String,
    onValueChange: (String) -> Unit = {}
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts empty on first composition, whatever the view model's filter already holds.
    val text = rememberSaveable { mutableStateOf("") }
    TextField(
        value = text.value,
        onValueChange = {
            text.value = it.uppercase()
            onValueChange(it.uppercase())
        },
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(fontSize = 18.sp),
        label = { Text(label) },
        trailingIcon = {
            AnimatedVisibility(
                visible = text.value.isNotEmpty(),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Resets the local text and reports "", so the caller can drop its filter.
                IconButton(onClick = {
                    text.value = ""
                    onValueChange("")
                }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Characters,
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true
    )
}


/**
 * Lays out the code field and the four dropdowns in a column. Each callback replaces searchFilter
 * with a modified copy of the current filter, so the other criteria are kept.
 */
@Composable
fun RingFormScreen(vm: MainViewModel) {
    // The empty-list defaults let the first composition draw empty menus before the LiveData has
    // emitted.
    val speciesList = vm.filteredSpeciesList.observeAsState(emptyList())
    val ringColorList = vm.filteredRingColorList.observeAsState(emptyList())
    val ringingCentreList = vm.filteredRingingCentreList.observeAsState(emptyList())
    val reportStatusList = vm.filteredReportStatusList.observeAsState(emptyList())
    // The displayed selections are read from selectedDropdownItems, while the callbacks below
    // write to selectedItemsState.
    val selectedItems = vm.selectedDropdownItems.observeAsState(MainViewModel.SelectedItems())
    // Once ringing centres have been offered, the dropdown stays visible
    val showRingingCentre = rememberSaveable { mutableStateOf(false) }
    // Set during composition whenever the list is non-empty, and never set back to false here. The
    // dropdown therefore stays visible even if a later filter empties the list.
    if (ringingCentreList.value.isNotEmpty()) {
        showRingingCentre.value = true
    }
    Column(modifier = Modifier.padding(8.dp).wrapContentSize()) {
        // A blank code becomes null, so the ring-code criterion is removed rather than matched
        // against "".
        UppercaseCodeField(
            label = stringResource(R.string.ring_code),
            onValueChange = {
                val code = it.uppercase()
                vm.searchFilter.value = vm.currentSearchFilter().copy(
                    ringCode = if (code.length == 0) null else code
                )
            }
        )
        // Species labels may be null and are shown as "". The key is parsed with toInt, so "12"
        // gives 12 and the empty key from clearing gives null. A key that is not numeric would
        // throw.
        SelectionDropdown(
            stringResource(R.string.species),
            selectedItems.value.selectedSpecies,
            speciesList.value.map { Pair(it.first, it.second ?: "") }
        ) { item ->
            vm.searchFilter.value = vm.currentSearchFilter().copy(
                speciesCode = if (item.first.length > 0) item.first.toInt() else null
            )
            // Stores the pair so the field shows the chosen label on the next composition.
            vm.selectedItemsState.value = vm.selectedItemsState.value.copy(selectedSpecies = item)
        }
        // An empty colour key clears the colour criterion.
        SelectionDropdown(
            stringResource(R.string.ring_color),
            selectedItems.value.selectedRingColor,
            ringColorList.value
        ) { item ->
            vm.searchFilter.value = vm.currentSearchFilter().copy(
                ringColor = if (item.first.length == 0) null else item.first
            )
            // Stores the chosen colour pair for display.
            vm.selectedItemsState.value = vm.selectedItemsState.value.copy(selectedRingColor = item)
        }
        // The key is matched against the ReportStatus enum names. The empty key, or any name with
        // no match, gives null through firstOrNull.
        SelectionDropdown(
            "Report Status",
            selectedItems.value.selectedReportStatus,
            reportStatusList.value
        ) { item ->
            vm.searchFilter.value = vm.currentSearchFilter().copy(
                reportStatus = ReportStatus.values().firstOrNull { it.name == item.first }
            )
            // Stores the chosen status pair for display.
            vm.selectedItemsState.value = vm.selectedItemsState.value.copy(selectedReportStatus = item)
        }
        // The first check covers the composition in which the list turns non-empty, and the flag
        // keeps the dropdown shown afterwards.
        if (ringingCentreList.value.isNotEmpty() || showRingingCentre.value) {
            SelectionDropdown(
                stringResource(R.string.ringing_centre),
                selectedItems.value.selectedRingingCentre,
                ringingCentreList.value
            ) { item ->
                vm.searchFilter.value = vm.currentSearchFilter().copy(
                    ringingCentre = if (item.first.length == 0) null else item.first
                )
                // Stores the chosen centre pair for display.
                vm.selectedItemsState.value = vm.selectedItemsState.value.copy(selectedRingingCentre = item)
            }
        }
    }
}

/** The filter form's names for the query fields; each call passes one of them. */
private fun MainViewModel.QueryParameters.copy(
    speciesCode: Int? = speciesCodeQuery, ringColor: String? = ringColorQuery,
    ringingCentre: String? = ringingCentreCode, ringCode: String? = ringCodeQuery
) = copy(speciesCodeQuery = speciesCode, ringColorQuery = ringColor, ringingCentreCode = ringingCentre, ringCodeQuery = ringCode)
