/*
 * Binds the shared report screen to this activity's back-press callback and its open-mail
 * callback.
 */
package nl.bravavia.ui

import accountui.ReportScreenContent
import androidx.compose.runtime.Composable

@Composable
fun ReportScreenContent(activity: ReportActivity) {
    ReportScreenContent(ReportBackPressed(activity), OpenMailObs(activity))
}
