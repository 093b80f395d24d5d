/*
 * Runs the view model's map download for the file's URL on the IO dispatcher, suspending the
 * caller until it finishes.
 */
package accountui

import app.zalbeto.model.DownloadableFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.ui.ConfigActivity

suspend fun downloadMapFileCoroutine(activity: ConfigActivity, mapFile: DownloadableFile) {
    val viewModel = activity.viewModel
    val dataUrl = mapFile.url
    withContext(Dispatchers.IO) {
        viewModel.downloadMapFile(dataUrl)
    }
}
