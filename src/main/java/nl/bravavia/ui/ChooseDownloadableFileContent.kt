/*
 * Renders the downloadable-file choice screen with the activity's view model.
 */
package nl.bravavia.ui

import androidx.compose.runtime.Composable

@Composable
fun ChooseDownloadableFileContent(activity: ChooseDownloadableFileActivity) {
    ChooseDownloadableFileScreen(activity.viewModel)
}
