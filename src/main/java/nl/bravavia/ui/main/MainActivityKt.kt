/*
 * Builds the main observation screen in Compose. MainScreenContent reads the view model's LiveData
 * and flows and shows the matching dialogs and snackbars. It wraps a scaffold and bottom bar in a
 * modal bottom sheet that holds either a destination menu or the view model's options. Row and
 * list composables draw each observation with a status icon, which reports the chosen action
 * through onObsActionChosen together with a ScreenState. formatObservationDate turns the stored
 * date string into a relative label. The view model holds dialog visibility, and the composables
 * close a dialog by writing false or a hidden state back to its mutable fields.
 */
package nl.bravavia.ui.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.SearchResultItemContent
import data.ObservationStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.MainViewModel
import screens.MainOptionsSheet
import screens.ScreenState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Centres a message over the whole available area with 20 dp of padding around the text.
 */
@Composable
fun MainText(text: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(20.dp)
        )
    }
}

/**
 * Asks the user to confirm deleting the selected observations, with selectionCount filled into the
 * message, and a tap outside the dialog counts as cancelling. The caller decides when the dialog
 * is shown, so both callbacks have to clear the caller's flag or the dialog stays on screen.
 */
@Composable
fun DeleteObservationsDialog(
    selectionCount: Int,
    confirmFunction: () -> Unit,
    cancelFunction: () -> Unit
) {
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { cancelFunction() },
            confirmButton = {
                TextButton(onClick = { confirmFunction() }) {
                    Text(stringResource(id = R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { cancelFunction() }) {
                    Text(stringResource(id = R.string.cancel))
                }
            },
            title = { Text(stringResource(id = R.string.delete_observations)) },
            text = { Text(stringResource(id = R.string.sure_delete_observations, selectionCount)) }
        )
    }
}

/**
 * Connects the view model to the screen: each observed value drives a dialog, snackbar, counter or
 * the list. User actions either call the view model directly or go out through onObsActionChosen
 * and onDestinationChosen.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun MainScreenContent(
    vm: MainViewModel,
    onObsActionChosen: (MainViewModel.ObsItem, ScreenState) -> Unit,
    onDestinationChosen: (MainDestination) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val obsItemList by vm.obsItems.observeAsState(emptyList())
    val snackbarMessage by vm.snackbarMessage.observeAsState()
    val undoSnackbarMessage by vm.undoSnackbarMessage.observeAsState()
    val showDeleteDialog by vm.showDeleteDialog.observeAsState(false)
    val showConfirmDialog by vm.showConfirmDialog.observeAsState(false)
    val messageDialogState by vm.messageDialogState.observeAsState(MainViewModel.MessageDialogState(show = false))
    val listStatus by vm.listStatus.observeAsState()
    val selectedCount by vm.selectedCount.observeAsState(0)
    val uploadCount by vm.uploadCount.observeAsState(0)
    val reportCount by vm.reportCount.observeAsState(0)
    val incompleteCount by vm.incompleteCount.observeAsState(0)
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // true: the sheet lists the destinations, false: it shows the view model's options
    val showDestinations = remember { mutableStateOf(false) }
    // Starts empty and is filled by the delayed effect below, so an empty list shows no text at
    // first.
    val noObsText = remember { mutableStateOf("") }
    // Every change of the sheet's value, by drag or by code, hides the soft keyboard and is
    // accepted, because the lambda returns true.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            keyboardController?.hide()
            true
        }
    )

    // Picking a destination hands it to the caller first and then slides the sheet away in a
    // coroutine, because hide is a suspending animation.
    val onDestinationSelected: (MainDestination) -> Unit = { mainDestination ->
        onDestinationChosen(mainDestination)
        coroutineScope.launch { sheetState.hide() }
    }
    val onNewObservation = { onDestinationSelected(MainDestination.NewObservation) }

    // Keyed on the sheet's settled value, so it runs again whenever the sheet opens or closes. On
    // closing it drops the keyboard and any focus that a field inside the sheet may still hold.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
            focusManager.clearFocus(force = false)
        }
    }

    // The empty-list text only appears after a short delay, so it doesn't flash while loading
    LaunchedEffect(Unit) {
        delay(2000L)
        // After 2000 ms the localized text is stored, which recomposes the body so an empty list
        // now shows its message.
        noObsText.value = context.resources.getString(R.string.no_observations)
    }

    // The message dialog closes by replacing the state with a fresh hidden one, both on an outside
    // tap and on the OK button. Its title and message come from the state that opened it.
    if (messageDialogState.show) {
        AlertDialog(
            onDismissRequest = {
                vm._messageDialogState.value = MainViewModel.MessageDialogState(show = false)
            },
            buttons = {
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Button(
                        onClick = {
                            vm._messageDialogState.value = MainViewModel.MessageDialogState(show = false)
                        },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(id = R.string.ok))
                    }
                }
            },
            title = { Text(messageDialogState.title) },
            text = { Text(messageDialogState.message) }
        )
    }

    // Confirming clears the flag before deleting, so the dialog leaves the screen while the
    // deletion runs; cancelling only clears the flag.
    if (showDeleteDialog) {
        DeleteObservationsDialog(
            selectedCount,
            confirmFunction = {
                vm._showDeleteDialog.value = false
                vm.deleteSelectedObservations()
            },
            cancelFunction = { vm._showDeleteDialog.value = false }
        )
    }

    // Only a confirmation reaches processConfirmation, and always with true; cancelling just hides
    // the dialog without telling the view model.
    if (showConfirmDialog) {
        ConfirmDialog(
            confirmFunction = {
                vm._showConfirmDialog.value = false
                vm.processConfirmation(true)
            },
            cancelFunction = { vm._showConfirmDialog.value = false }
        )
    }

    // Keying the effect on message.id shows each message once. A recomposition with the same id
    // does not show it again, while a new id cancels the effect still waiting and shows the new
    // message.
    snackbarMessage?.let { message ->
        LaunchedEffect(message.id) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = message.message,
                actionLabel = context.getString(R.string.ok),
                duration = SnackbarDuration.Short
            )
        }
    }

    undoSnackbarMessage?.let { message ->
        LaunchedEffect(message.id) {
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed; only
            // pressing the undo action restores the deleted observations.
            val result = scaffoldState.snackbarHostState.showSnackbar(
                message = message.message,
                actionLabel = context.getString(R.string.undo),
                duration = SnackbarDuration.Short
            )
            if (result == SnackbarResult.ActionPerformed) {
                vm.undoDelete()
            }
        }
    }

    // Back first closes an open sheet and resets it to the options view. With the sheet hidden,
    // back finishes the activity, but only when the context is a MainActivity; otherwise the press
    // is consumed and nothing happens.
    BackHandler(enabled = true) {
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            coroutineScope.launch {
                sheetState.hide()
                showDestinations.value = false
            }
        } else {
            if (context is MainActivity) {
                context.finish()
            }
        }
    }

    // One sheet serves two menus, and showDestinations, set by the bottom-bar button that opened
    // the sheet, picks which content is drawn.
    ModalBottomSheetLayout(
        sheetContent = {
            if (showDestinations.value) {
                DestinationMenu(onDestinationSelected)
            } else {
                MainOptionsSheet(vm)
            }
        },
        modifier = Modifier.pointerInput(Unit) {
            // A tap anywhere on the screen hides the soft keyboard but leaves focus where it is.
            detectTapGestures(onTap = { keyboardController?.hide() })
        },
        sheetState = sheetState
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                SelectionToolbarContent(vm.selectedCount.observeAsState(0), vm.obsItems.observeAsState(emptyList()), vm)
            },
            bottomBar = {
                BottomAppBar {
                    // The menu button opens the sheet with the destination list and the overflow
                    // button opens it with the view model's options. The flag is set before show
                    // so the right content is already drawn.
                    IconButton(onClick = {
                        showDestinations.value = true
                        coroutineScope.launch { sheetState.show() }
                    }) {
                        Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.menu))
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // Shows the counts to upload, to report and still incomplete, in that order,
                    // separated by slashes, for example 2 / 0 / 1.
                    Text(text = "$uploadCount / $reportCount / $incompleteCount")
                    IconButton(onClick = {
                        showDestinations.value = false
                        coroutineScope.launch { sheetState.show() }
                    }) {
                        Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.filter_list))
                    }
                }
            },
            floatingActionButton = {
                if (selectedCount == 0) {
                    // The add button appears only while no observation is selected, centred and
                    // docked into the bottom bar.
                    FloatingActionButton(onClick = onNewObservation) {
                        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.new_observation))
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true
        ) { paddingValues ->
            // Rows show the selection marks only while at least one item is selected; an empty
            // list says whether a filter hides the observations.
            MainScreenBody(onObsActionChosen, 0, vm.obsItems.observeAsState(emptyList()),
                vm.selectedCount.observeAsState(0), vm.searchFilter.collectAsState(), noObsText, paddingValues)
        }
    }
}

/**
 * Draws the observations in a lazy column keyed by each raw item's id, so those ids must be unique
 * within the list, as lazy list keys must be.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ObservationList(
    obsItemList: List<MainViewModel.ObsItem>,
    showSelection: Boolean,
    onObsActionChosen: (MainViewModel.ObsItem, ScreenState) -> Unit
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Remembers the size seen in the previous composition, so a change in list length can be
    // detected.
    val lastSize = remember { mutableStateOf(0) }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState
    ) {
        // Going from 5 to 6 items scrolls to the first row. Going from 0 to 5 (first load) or from
        // 6 to 4 (removal) only records the new size.
        if (obsItemList.size != lastSize.value) {
            // Scroll to the top when items were added to a list that was already shown
            if (lastSize.value > 0 && obsItemList.size > lastSize.value) {
                coroutineScope.launch { listState.animateScrollToItem(0) }
            }
            // The size is stored even when the list shrinks, so a later growth from 4 to 5 scrolls
            // again.
            lastSize.value = obsItemList.size
        }
        items(
            items = obsItemList,
            key = { oi -> oi.rawItem.id }) { obsItem ->
            SearchResultItemContent(obsItem, showSelection, onObsActionChosen)
        }
    }
}

/**
 * Lays out one observation as a selection icon, the ringing centre and species group, a status
 * action and the formatted date. All of it uses the heavier font when the observation still needs
 * work.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ObservationRow(
    modifier: Modifier,
    obsItem: MainViewModel.ObsItem,
    selected: Boolean,
    onObsActionChosen: (MainViewModel.ObsItem, ScreenState) -> Unit
) {
    // Formatted on every recomposition; a date that fails to parse yields an empty label.
    val dateDisplayed = formatObservationDate(obsItem.localDateTime)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Observations that still need work are shown in a heavier font
        val fontWeight = if (listOf(
                ObservationStatus.MUST_UPLOAD,
                ObservationStatus.MUST_REPORT,
                ObservationStatus.INCOMPLETE
            ).contains(obsItem.status)
        ) FontWeight.SemiBold else FontWeight.Normal
        // The literal group "Sample" is replaced with its localized string.
        val speciesGroup = if (obsItem.localizedSpeciesGroup == "Sample")
            stringResource(id = R.string.sample)
        else
            obsItem.localizedSpeciesGroup

        // A change of selected cross-fades the selection icon over 500 ms in both directions, and
        // tapping the icon reports SELECT for this observation.
        AnimatedContent(
            targetState = selected,
            transitionSpec = {
                fadeIn(animationSpec = tween(500)) with
                        fadeOut(animationSpec = tween(500))
            }
        ) { isSelected ->
            IconButton(onClick = { onObsActionChosen(obsItem, ScreenState.SELECT) }) {
                SelectionIconLabel(isSelected, obsItem)
            }
        }
        // The text column has weight 4 against the date's 1.2, so it gets most of the width left
        // after the icons.
        Column(
            modifier = Modifier
                .weight(4f)
                .padding(start = 18.dp, top = 2.dp, bottom = 2.dp)
        ) {
            Text(
                text = obsItem.ringingCentreLabel,
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = fontWeight
            )
            Text(
                text = speciesGroup,
                color = MaterialTheme.colors.onSurface,
                fontSize = 20.sp,
                fontWeight = fontWeight
            )
        }
        // Each pending status gets a button for its next step: upload, report or edit. Uploaded
        // observations open their life history, and any other status shows no button.
        when (obsItem.status) {
            ObservationStatus.MUST_UPLOAD -> {
                IconButton(onClick = { onObsActionChosen(obsItem, ScreenState.UPLOAD) }) {
                    Icon(Icons.Default.Send, contentDescription = null)
                }
            }
            ObservationStatus.UPLOADED -> {
                IconButton(onClick = { onObsActionChosen(obsItem, ScreenState.LIFE_HISTORY) }) {
                    Icon(Icons.Default.List, contentDescription = null)
                }
            }
            ObservationStatus.MUST_REPORT -> {
                IconButton(onClick = { onObsActionChosen(obsItem, ScreenState.REPORT) }) {
                    Icon(Icons.Default.Warning, contentDescription = null)
                }
            }
            ObservationStatus.INCOMPLETE -> {
                IconButton(onClick = { onObsActionChosen(obsItem, ScreenState.EDIT) }) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }
            }
            else -> {}
        }
        Text(
            text = dateDisplayed,
            modifier = Modifier.weight(1.2f),
            color = colorResource(id = R.color.colorPrimary),
            fontSize = 16.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Turns a date string that starts with yyyy-MM-dd into a short label. Today or later shows the
 * time part, earlier dates within a year show day and month, and older ones show day, month and
 * year, lowercased in the default locale.
 */
private fun formatObservationDate(dateString: String): String {
    try {
        // Both calendars are set to midnight in the default time zone, so the difference below
        // counts whole days.
        val todayCal = Calendar.getInstance()
        todayCal.set(Calendar.HOUR, 0)
        todayCal.set(Calendar.HOUR_OF_DAY, 0)
        todayCal.set(Calendar.MINUTE, 0)
        todayCal.set(Calendar.SECOND, 0)
        todayCal.set(Calendar.MILLISECOND, 0)
        val obsDateCal = Calendar.getInstance()
        // Parsing reads only the leading date, so any time part after it does not change the day.
        // A string that does not start with a date throws ParseException.
        val obsDate = SimpleDateFormat("yyyy-MM-dd").parse(dateString)
        obsDate?.let { obsDateCal.time = it }
        obsDateCal.set(Calendar.HOUR, 0)
        obsDateCal.set(Calendar.HOUR_OF_DAY, 0)
        obsDateCal[Calendar.MINUTE] = 0
        obsDateCal[Calendar.SECOND] = 0
        obsDateCal[Calendar.MILLISECOND] = 0
        if (todayCal.after(obsDateCal)) {
            val diffMillis = todayCal.timeInMillis - obsDateCal.timeInMillis
            // Integer division drops any remainder; for example 400 days back gives the year
            // format and 30 days back gives day and month.
            val daysDiff = diffMillis / 1000 / 60 / 60 / 24
            // The boundary is inclusive: an observation exactly 365 days back already shows the
            // year.
            return if (daysDiff >= 365) {
                SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(obsDateCal.time)
                    .lowercase()
            } else {
                SimpleDateFormat("d MMM", Locale.getDefault()).format(obsDateCal.time).lowercase()
            }
        } else {
            // Observations of today show the time part of the date string
            return dateString.substring(11, 16)
        }
    } catch (e: ParseException) {
        // A parse failure is logged and falls through to the empty label.
        e.printStackTrace()
    }

    return ""
}

/**
 * Shows a generic yes/no confirmation with a fixed title and question. As with the delete dialog,
 * an outside tap cancels and the caller's flag controls whether it is shown.
 */
@Composable
fun ConfirmDialog(confirmFunction: () -> Unit, cancelFunction: () -> Unit) {
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        AlertDialog(
            onDismissRequest = { cancelFunction() },
            confirmButton = {
                TextButton(onClick = { confirmFunction() }) {
                    Text(stringResource(id = R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { cancelFunction() }) {
                    Text(stringResource(id = R.string.cancel))
                }
            },
            title = { Text(stringResource(id = R.string.confirm)) },
            text = { Text(stringResource(id = R.string.are_you_sure)) }
        )
    }
}
