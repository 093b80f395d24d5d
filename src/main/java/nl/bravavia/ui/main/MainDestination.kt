package nl.bravavia.ui.main

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.bravavia.R

/** An entry of the main screen's navigation (menu sheet, drawer, bottom bar badges). */
sealed class NavItem {
    /** The upload entry, as the badge of the observations still to upload hands it on. */
    object UploadItem {
        val instance: NavItem get() = MainDestination.UploadItem
    }
}

/**
 * Where the main screen's menu leads: every screen that is not reached from a row of the list.
 * MainActivity.openDestination starts each one.
 */
sealed class MainDestination(@StringRes val titleRes: Int, val icon: ImageVector) : NavItem() {
    object NewObservation : MainDestination(R.string.new_observation, Icons.Filled.Add)
    object UploadItem : MainDestination(R.string.upload_observations, Icons.Filled.CloudUpload)
    object ReportObservationsItem : MainDestination(R.string.report_observations, Icons.Filled.Warning)
    object SendCsv : MainDestination(R.string.send_csv_by_mail, Icons.Filled.Email)
    object Tools : MainDestination(R.string.data_tools, Icons.Filled.Build)
    object SpotFinder : MainDestination(R.string.spotfinder, Icons.Filled.Map)
    object Settings : MainDestination(R.string.settings, Icons.Filled.Settings)
    object ReleaseNotes : MainDestination(R.string.release_notes, Icons.Filled.Info)

    companion object {
        /** The entries of the menu, in the order shown. */
        val menu: List<MainDestination>
            get() = listOf(
                NewObservation, UploadItem, ReportObservationsItem, SendCsv, Tools, SpotFinder,
                Settings, ReleaseNotes
            )
    }
}

/** The drawer's name for the destinations that carry a badge. */
object NavigationItem {
    val UploadItem: MainDestination get() = MainDestination.UploadItem
    val ReportObservationsItem: MainDestination get() = MainDestination.ReportObservationsItem
}

/** Reads an Int state; reading it in a composable makes that composable follow the state. */
fun readIntState(state: State<Int>): Int = state.value

/** The list of destinations in the bottom sheet; a tap chooses one. */
@Composable
fun DestinationMenu(onDestinationSelected: (MainDestination) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        for (destination in MainDestination.menu) {
            val title = stringResource(destination.titleRes)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDestinationSelected(destination) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(destination.icon, contentDescription = null)
                Spacer(modifier = Modifier.width(24.dp))
                Text(text = title)
            }
        }
    }
}
