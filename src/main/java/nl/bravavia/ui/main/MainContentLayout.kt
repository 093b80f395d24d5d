/*
 * Fills a bottom bar row with a menu button at the start and, at the end, upload and report
 * buttons badged with their counts from State. Taps on the badged buttons reach onItemClick with
 * their MainDestination, while the menu button's click comes from ShowSnackbarAction, built from
 * loading, scope and navigator.
 */
package nl.bravavia.ui.main

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.DrawerState
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

/**
 * The content of the drawer version's bottom bar: the menu button that opens the drawer, and the
 * upload and report entries with the number of observations waiting for each as a badge.
 */
@Composable
internal fun MainContentLayout(
    rowScope: RowScope,
    observationCount: State<Int>,
    onItemClick: (MainDestination) -> Unit,
    tabIndex: Int,
    uploadCount: State<Int>,
    reportCount: State<Int>,
    loading: MutableState<Boolean>,
    scope: CoroutineScope,
    navigator: DrawerState,
    context: Context,
    filterState: State<MainViewModel.QueryParameters>
) {
    // Running inside the RowScope makes the row-only Modifier.weight available to the Spacer
    // below.
    with(rowScope) {
        IconButton(onClick = ShowSnackbarAction(loading, scope, navigator)) {
            Icon(Icons.Filled.Menu, contentDescription = null)
        }
        // With weight 1f the spacer takes all leftover width, so the menu button is pushed to the
        // start and the two badged buttons to the end.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = { onItemClick(MainDestination.UploadItem) }) {
            // NavigationItem.UploadItem is the same object as MainDestination.UploadItem, so the
            // icon and title shown match the destination the tap opens.
            BadgedBox(badge = { SelectionBadgedBoxContent(uploadCount) }) {
                Icon(NavigationItem.UploadItem.icon, stringResource(NavigationItem.UploadItem.titleRes))
            }
        }
        IconButton(onClick = { onItemClick(MainDestination.ReportObservationsItem) }) {
            // The State is passed itself, not its value, so the badge content gets the count and
            // not a copy taken when the row was built.
            BadgedBox(badge = { SelectionBadgedBoxContent(reportCount) }) {
                Icon(
                    NavigationItem.ReportObservationsItem.icon,
                    stringResource(NavigationItem.ReportObservationsItem.titleRes)
                )
            }
        }
    }
}
