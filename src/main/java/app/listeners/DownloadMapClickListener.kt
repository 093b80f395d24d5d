package app.listeners

import android.content.Intent
import android.view.View
import nl.bravavia.ui.ChooseDownloadableFileActivity
import nl.bravavia.ui.ConfigActivity

/**
 * Click handler of the settings screen; id 5 (the download-map button) opens the list of
 * downloadable map files, whose choice returns through downloadMapLauncher.
 */
class DownloadMapClickListener(private val id: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            5 -> {
                val activity = target as ConfigActivity
                activity.downloadMapLauncher.launch(Intent(activity, ChooseDownloadableFileActivity::class.java))
            }
        }
    }
}
