/*
 * Lays out the main screen body as a padded, full-size, centered column. It shows the observation
 * list when there are items and a message text otherwise. If the list is empty and a filter is
 * set, the message state is first overwritten with the no-matching string. In every other empty
 * case, whatever emptyMessage already holds is shown.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel
import app.search.ObservationAction

@Composable
internal fun MainScreenBody(
    itemContent: (MainViewModel.ObsItem, ObservationAction) -> Unit,
    layoutFlags: Int,
    observations: State<List<MainViewModel.ObsItem>>,
    observationCount: State<Int>,
    filterState: State<MainViewModel.QueryParameters>,
    emptyMessage: MutableState<String>,
    innerPadding: PaddingValues
) {
    // Padding is applied before fillMaxSize, so the column fills only the space left inside
    // innerPadding.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val items = observations.value
        if (items.isNotEmpty()) {
            // refresh comes from the count, not from the list. For example, three items with a
            // count of 0 still render, with refresh set to false.
            val refresh = readIntState(observationCount) > 0
            ObservationList(items, refresh, itemContent)
        } else {
            // current is compared by equals against a freshly built default QueryParameters. Any
            // difference counts as an active filter.
            val current = filterState.value
            // Any filter set means the empty list is the result of that filter
            if (current != null &&
                current != MainViewModel.QueryParameters()
            ) {
                // The value written here persists in emptyMessage, and this function never changes
                // it back.
                emptyMessage.value = stringResource(R.string.no_matching_observations)
            }
            MainText(emptyMessage.value)
        }
    }
}
