/*
 * Shows the upload screen. `remember` keyed on the activity keeps one back callback across
 * recompositions and makes a new one only when the activity changes.
 */
package nl.bravavia.ui

import accountui.UploadScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun UploadScreenContent(activity: UploadActivity) {
    val backLambda = remember(activity) { UploadBackPressed(activity) }

    UploadScreen(backLambda)
}
