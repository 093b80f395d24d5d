/*
 * Draws a group-editing screen from two view-model streams: the current group and the choice
 * lists. The drop-down picks which group applies and the list toggles individual members. Both
 * become read-only once the model reports the data as uploaded. Selecting a group hands off to
 * GroupSelectedAction in the view model's scope, while member taps rebuild the group value
 * directly.
 */
package app.species

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.coroutines.GroupSelectedAction
import nl.bravavia.viewmodels.GeeseGroupViewModel

/**
 * Global function for displaying a list of Geese, allowing a selection of two.
 */
@Composable
fun GeeseGroupScreen(
    onNavigateBack: () -> Unit,
    model: GeeseGroupViewModel = viewModel()
) {
    // Until the LiveData emits, these placeholders are shown: a group with an empty oas UUID and
    // default choice lists.
    val groupData by model.groupLiveData.observeAsState(GeeseGroup(geeseOasUuid = ""))
    val listsData by model.choiceLists.observeAsState(GeeseGroupViewModel.ChoiceLists())
    val uploaded = model.uploaded
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxHeight()) {
        TopAppBar(
            title = { Text(stringResource(R.string.group)) },
            navigationIcon = {
                // The group is saved first; then the screen closes.
                IconButton(onClick = GeeseGroupRefreshLauncher(coroutineScope, model, onNavigateBack)) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        )
        selectionDropDown(
            stringResource(R.string.group),
            groupData.geeseGroupUuid,
            listsData.groupMap,
            false,
            uploaded,
            onItemSelected = {
                model.viewModelScope.launch {
                    GroupSelectedAction(model, it)()
                }
            }
        )
        // The hint appears only while editing is still allowed.
        if (!uploaded) {
            Text(stringResource(R.string.select_two_individuals))
        }
        // Taps read and write model.group, not the groupLiveData shown above. Each tap toggles one
        // UUID: members [a, b] tapped on b become [a], and tapped on c become [a, c]. A fresh
        // GeeseGroup keeps both UUIDs and replaces the whole value rather than mutating the old
        // list.
        ObservationList(
            obsList = listsData.possibleMemberList,
            memberList = groupData.members,
            readonly = uploaded,
            onObsClicked = {
                Log.d("GeeseGroupViewModel", "obsClicked: $it")
                val members = ArrayList<String>()
                // add already selected members
                members.addAll(model.group.value.members)
                if (members.contains(it)) {
                    members.remove(it)
                } else {
                    members.add(it)
                }

                model.group.value = GeeseGroup(model.group.value.geeseGroupUuid, model.group.value.geeseOasUuid, members)
            }
        )
    }
}
