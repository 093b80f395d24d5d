/*
 * Reusable Compose pieces for the geese screens: a whole-number field, check-box rows, a
 * young-selection list, a label dropdown and a flock observation list. Each takes its current
 * value and a callback, and the caller owns the state. Every piece has a read-only flag that
 * blocks changes while still showing the current choice. Membership is tested by uuid against the
 * passed lists, and row content shows the observation's ring code.
 */
package app.species

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.bravavia.R
import nl.bravavia.models.Observation

/** A whole-number field; empty text is null. Read-only when showAll (an uploaded flock). */
@Composable
fun IntegerField(modifier: Modifier, value: Int?, showAll: Boolean, onValueChanged: (Int?) -> Unit) {
    // Input such as "12a345678" keeps its digits, "12345678", then the first six, "123456", so the
    // value is 123456. The largest possible value is 999999, which always fits an Int. Text with
    // no digits reports null.
    OutlinedTextField(
        value = value?.toString() ?: "",
        onValueChange = { text ->
            val digits = text.filter { it.isDigit() }.take(6)
            onValueChanged(if (digits.isEmpty()) null else digits.toInt())
        },
        modifier = modifier,
        readOnly = showAll,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

/** A row with a check box and a name. */
@Composable
fun SpeciesRow(modifier: Modifier, name: String, selected: Boolean, onClick: () -> Unit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Only the icon is wired to onClick here; callers that want the whole row tappable add
        // clickable to the modifier themselves.
        IconButton(onClick = onClick) {
            Icon(
                imageVector = if (selected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = colorResource(R.color.colorPrimary),
            )
        }
        Text(text = name, color = MaterialTheme.colors.onBackground, fontSize = 20.sp)
    }
}

/** The young of a family to choose from the flock; readonly shows the choice only. */
@Composable
fun YoungSelectionList(youngList: List<Observation>, selected: List<String>, readonly: Boolean, onToggle: (String) -> Unit) {
    Column {
        // Both the row's clickable and the icon's callback toggle the same uuid. The clickable is
        // disabled and the icon callback is guarded when readonly, so neither path changes the
        // selection then.
        youngList.forEach { obs ->
            SpeciesRow(
                Modifier.fillMaxWidth().clickable(enabled = !readonly) { onToggle(obs.uuid) }
                    .padding(PaddingValues(horizontal = 8.dp)),
                obs.ringCode,
                selected.contains(obs.uuid),
            ) { if (!readonly) onToggle(obs.uuid) }
            // A divider follows every row, including the last one.
            Divider()
        }
    }
}

/** The button content of the family dialogs. */
object FamilyDialogComposables {
    val buttonContent = RugComposables.doneLabel
}

@Composable
fun ItemContent(entry: Map.Entry<String, String>) {
    Text(entry.value)
}

/**
 * Reads the state's value, so each call made during composition sees the latest expanded flag.
 */
fun isDropdownExpanded(state: MutableState<Boolean>): Boolean = state.value

/**
 * A labelled choice from a map of key to label; the key of the chosen label goes to
 * onItemSelected. readonly shows the current label only.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun selectionDropDown(
    label: String,
    selectedKey: String,
    map: LinkedHashMap<String, String>,
    allowClear: Boolean,
    readonly: Boolean,
    onItemSelected: (String) -> Unit,
) {
    // Kept with remember, so the open/closed state survives recomposition but belongs to this
    // dropdown instance only.
    val expanded = remember { mutableStateOf(false) }
    // When readonly, expand requests are ignored, so the menu never opens and only the current
    // label shows.
    ExposedDropdownMenuBox(
        expanded = isDropdownExpanded(expanded),
        onExpandedChange = { if (!readonly) expanded.value = it },
        modifier = Modifier.fillMaxWidth().padding(8.dp),
    ) {
        // A key missing from the map shows as empty text. A change only reports the empty key ""
        // when allowClear is set and the text has become empty.
        TextField(
            value = map[selectedKey] ?: "",
            onValueChange = { if (allowClear && it.isEmpty()) onItemSelected("") },
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isDropdownExpanded(expanded)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Dismissing the menu, for example by tapping outside it, collapses it again.
        DropdownMenu(expanded = isDropdownExpanded(expanded), onDismissRequest = { expanded.value = false }) {
            // The chosen label is mapped back to its key by taking the first entry with that
            // label. If two keys share a label, the earlier key in the LinkedHashMap wins.
            DropdownMenuContent(map, { name ->
                map.entries.firstOrNull { it.value == name }?.let { onItemSelected(it.key) }
            }, MaterialTheme.colors.primary, expanded)
        }
    }
}

/** A geese observation: check box (member or not) and ring code. */
@Composable
fun ObservationRow(modifier: Modifier, readonly: Boolean, observation: Observation, memberList: List<String>, onClick: () -> Unit) {
    // The check box is ticked when the observation's uuid is in memberList. Taps are swallowed
    // when readonly.
    SpeciesRow(modifier, observation.ringCode, memberList.contains(observation.uuid)) { if (!readonly) onClick() }
}

/** The observations of the flock; a tap adds or removes one from the members. */
@Composable
fun ObservationList(obsList: List<Observation>, memberList: List<String>, readonly: Boolean, onObsClicked: (String) -> Unit) {
    // Items are created lazily by index. Each index is drawn by an ObservationItemContent built
    // from the same list, readonly flag, members and callback.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(obsList.size) { index ->
            ObservationItemContent(obsList, readonly, memberList, onObsClicked).Content(this, index)
        }
    }
}
