package accountui

import nl.bravavia.coroutines.DownloadProgress
import nl.bravavia.ui.ConfigActivity

/**
 * Shows the progress of a map-file download in the settings' progress text and indicator.
 */
class RingingCentreLiveDataObserver(private val activity: ConfigActivity) : (DownloadProgress) -> Unit {
    override fun invoke(progress: DownloadProgress) {
        activity.progressText.text = "${progress.fileName}: ${progress.downloaded / 1024} kB" +
            if (progress.totalSize > 0) " / ${progress.totalSize / 1024} kB" else ""
        if (progress.totalSize > 0) {
            activity.progressIndicator.max = 100
            activity.progressIndicator.progress = (progress.downloaded * 100 / progress.totalSize).toInt()
        }
    }
}
