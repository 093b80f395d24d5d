/*
 * Holds ready-made composable content lambdas. They are stored as property values rather than
 * functions, so callers can pass them straight into slot parameters. The receiver type decides
 * where each one fits: RowScope lambdas suit button content slots, BoxScope lambdas suit slots
 * that provide a box scope, and plain lambdas suit icon or text slots. Strings resolve through
 * stringResource at composition time, so they follow the current locale. MaterialTheme colors
 * follow the active theme. No state is shared and no call order is required.
 */
package nl.bravavia.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import nl.bravavia.R

// Shared content lambdas for buttons, icons and dialog texts of the main screen.
object MainScreenComposables {

val okButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok))
}

val backIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.ArrowBack, "Back")
}

val appTitle: @Composable () -> Unit = {
    Text("BravaVia")
}

val menuIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Menu, "", tint = MaterialTheme.colors.onPrimary)
}

/**
 * Takes both the icon and the title resource from NavigationItem.UploadItem, so changing that item
 * also changes this badge.
 */
val navigationBadge: @Composable BoxScope.() -> Unit = {
    Icon(NavigationItem.UploadItem.icon, stringResource(NavigationItem.UploadItem.titleRes))
}

/**
 * Mirrors navigationBadge, but takes its icon and title from
 * NavigationItem.ReportObservationsItem.
 */
val navigationBadgeAlt: @Composable BoxScope.() -> Unit = {
    Icon(NavigationItem.ReportObservationsItem.icon, stringResource(NavigationItem.ReportObservationsItem.titleRes))
}

val placeholderIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, "")
}

val timelineIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Timeline, "", tint = MaterialTheme.colors.primary)
}

val themedIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Edit, "", tint = MaterialTheme.colors.primary)
}

val tintedIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Send, "", tint = MaterialTheme.colors.primary)
}

val errorIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Error, "", tint = MaterialTheme.colors.primary)
}

/**
 * Red marks the destructive choice. The centered 16sp style matches the cancel and ok button
 * texts, keeping the dialog buttons uniform.
 */
val deleteTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.delete), style = TextStyle(color = Color.Red, fontSize = 16.sp, textAlign = TextAlign.Center))
}

val cancelTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), style = TextStyle(color = Color.Gray, fontSize = 16.sp, textAlign = TextAlign.Center))
}

val deleteObservationsText: @Composable () -> Unit = {
    Text(stringResource(R.string.delete_observations), style = TextStyle(fontSize = 20.sp))
}

val okTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ok), style = TextStyle(color = Color.Green, fontSize = 16.sp, textAlign = TextAlign.Center))
}

/**
 * Same content and style as cancelTextButton, but kept separate, so editing one leaves the other
 * unchanged.
 */
val cancelDialogTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), style = TextStyle(color = Color.Gray, fontSize = 16.sp, textAlign = TextAlign.Center))
}

/**
 * Uses 20sp like deleteObservationsText, so both dialog titles share one size.
 */
val updateReportStatusText: @Composable () -> Unit = {
    Text(stringResource(R.string.update_report_status), style = TextStyle(fontSize = 20.sp))
}

/**
 * Sets no explicit style, so it takes the ambient text style of wherever it is placed.
 */
val markSelectedAsReportedText: @Composable () -> Unit = {
    Text(stringResource(R.string.mark_selected_as_reported))
}
}
