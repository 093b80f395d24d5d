package search

import android.content.DialogInterface
import app.common.AppUtils
import nl.bravavia.R
import nl.bravavia.ui.main.MainActivity

/**
 * "Read website" button of the SpotFinder dialog: opens the SpotFinder information page in the
 * browser. The dialog closes; SpotFinder stays as it was (neither turned on nor off).
 */
class ReadWebsiteListener(
    private val id: Int,
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppUtils.openUrl(activity, activity.getString(R.string.url_spotfinder))
    }
}
