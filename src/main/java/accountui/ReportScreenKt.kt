/*
 * Builds the report screen: a top bar with a back button, then either the observations still to
 * report with a button that marks the selection reported, or a fallback message. The observation
 * list comes from the view model's filteredObsItemList LiveData, and each row hands chosen actions
 * to the caller's onObsActionChosen callback. ObservationList renders rows in a LazyColumn and
 * scrolls to the end when the list grows.
 */
package accountui

import app.search.ObservationAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel.ObsItem
import nl.bravavia.viewmodels.ReportViewModel

@Composable
fun ObservationList(
    obsItemList: List<ObsItem>,
    onObsActionChosen: (ObsItem, ObservationAction) -> Unit,
) {
    // Remember list state for scrolling
    val listState = rememberLazyListState()
    // Scope tied to this composable, so a scroll launched from it is cancelled when the list
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Track previous list size to detect new items
    val previousListSize = remember { mutableStateOf(0) }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState
    ) {
        // Scroll to bottom when list changes (new item added)
        if (obsItemList.size != previousListSize.value) {
            // Scrolls only on growth from a non-empty list: sizes 0 to 3 skip the scroll (first
            // load), 3 to 4 scroll, 4 to 2 just record 2.
            if (previousListSize.value > 0 && obsItemList.size > previousListSize.value) {
                // New item added - scroll to bottom
                coroutineScope.launch {
                    // Scroll to the last item smoothly
                    listState.animateScrollToItem(listState.layoutInfo.totalItemsCount)
                }
            }
            // Recorded on every size change, including shrinks, so the next growth compares
            // against the latest size.
            previousListSize.value = obsItemList.size
        }

        // Rows are keyed by item.index, which must be unique among the items; Compose then keeps
        // each row's state with its index rather than its position.
        items(
            obsItemList,
            key = { item -> item.index },
        ) { item ->
            ReportItemsListItem(
                item = item,
                onItemAction = onObsActionChosen
            )
        }
    }
}


@Composable
fun ReportScreenContent(
    onNavigateBack: () -> Unit,
    onObsActionChosen: (ObsItem, ObservationAction) -> Unit,
    model: ReportViewModel = viewModel(),
) {
    // Until the LiveData delivers a value the list is empty, so the fallback branch is shown.
    val observationList by model.filteredObsItemList.observeAsState(emptyList())
    val context = LocalContext.current
    val defaultMessage = remember { mutableStateOf("") }

    // Runs once when the screen enters composition; for the first 2000 ms an empty list shows
    // blank text, then the no-more-observations message.
    LaunchedEffect(Unit) {
        delay(2000)
        defaultMessage.value = context.getString(R.string.no_more_observations_to_report)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        TopAppBar(
            title = {
                Text(text = stringResource(id = R.string.app_name))
            },
            navigationIcon = {
                IconButton(onClick = remember(onNavigateBack) { ReportBackAction(onNavigateBack) }) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
        )
        // List of observations to report
        if (observationList.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.instruct_to_report),
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
            )
            Divider()
            Divider()
            // As the only weighted child, the list box takes all height left after the other rows
            // are measured; the value 8f matters only relative to other weights.
            Box(
                modifier = Modifier.weight(8f)
            ) {
                ObservationList(observationList, onObsActionChosen)
            }
            Divider()
            Divider()
            // Button at bottom
            Text(
                text = stringResource(id = R.string.tap_button_when_reported),
                modifier = Modifier.padding(8.dp),
            )
            Button(
                onClick = {
                    model.markSelectionReported()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Send,
                    contentDescription = null,
                )
                ReportScreen.markAllReportedButton()
            }

        } else {
            // Reading defaultMessage here recomposes this text when the delayed effect sets it.
            Text(
                text = defaultMessage.value,
                modifier = Modifier.padding(20.dp),
            )
        }
    }
}
