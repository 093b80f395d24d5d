package accountui

import android.util.Log
import app.zalbeto.model.DownloadableFile

/**
 * Observer of the settings' list of downloadable files: the list is only logged there.
 */
object HandleDirUriObserver : (List<DownloadableFile>) -> Unit {
    override fun invoke(files: List<DownloadableFile>) {
        Log.d("ConfigActivity", "downloadable files: ${files.size}")
    }
}
