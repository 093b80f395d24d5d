/*
 * Picks the main screen's top bar from the selection count. When at least one observation is
 * selected, it shows a contextual bar: the count is the title, the navigation icon comes from the
 * model, and a list of selection actions follows. Otherwise it shows a plain bar with the app
 * title. Every action is a callback object bound to the same model.
 */
package nl.bravavia.ui.main

import app.common.ActionItem
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel

@Composable
fun SelectionToolbarContent(
    selectedCount: State<Int>,
    observations: State<List<MainViewModel.ObsItem>>,
    model: MainViewModel
) {
    run {
        // The count is read from State, so the bar recomposes and switches whenever the selection
        // changes.
        if (selectedCount.value > 0) {
            // The first action toggles: when the selected count equals the list size it offers
            // Deselect all, otherwise Select all. With 3 of 5 selected, for example, it shows
            // Select all. The four icon actions pass 1 and the two text-only mark actions pass 3;
            // those two take their labels from string resources.
            TopAppBar(
                title = { ObservationCountText(selectedCount) },
                navigationIcon = { ScaffoldContent(model) },
                actions = { TopAppBarContent(
                    listOf(
                        if (selectedCount.value == observations.value.size)
                            ActionItem("Deselect all", Icons.Filled.CheckCircle, 1, ResetSelectionAction(model))
                        else
                            ActionItem("Select all", Icons.Filled.RadioButtonUnchecked, 1, CollectObservationIdsAction(model)),
                        ActionItem("Delete selected observations", Icons.Filled.Delete, 1, ShowDialogAction(model)),
                        ActionItem("Report selection in 1 email", Icons.Filled.Email, 1, LaunchViewModelJobAction(model)),
                        ActionItem(
                            stringResource(id = R.string.mark_selection_reported),
                            null,
                            3, SetBusyAction(model)
                        ),
                        ActionItem(
                            stringResource(id = R.string.mark_selection_not_reported),
                            null,
                            3,
                            ExitSelectionAction(model)
                        )
                    )
                ) }
            )
        } else {
            // Any count of zero or below ends up here, and the bar shows only the app title with
            // no actions.
            TopAppBar(title = MainScreenComposables.appTitle)
        }
    }
}
