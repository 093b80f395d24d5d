/*
 * Shows or hides the config screen's progress layout from a nullable flag; null changes nothing,
 * true also posts a ScrollToBottomRunnable to the scroll view, false also refreshes the offline
 * map UI.
 */
package accountui

import android.view.View
import nl.bravavia.ui.ConfigActivity

class ProgressVisibilityHandler(
    private val activity: ConfigActivity,
) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        visible ?: return
        if (visible == true) {
            activity.progressLayout.visibility = View.VISIBLE
            activity.scrollView.post(ScrollToBottomRunnable(activity, 1))
        } else {
            activity.progressLayout.visibility = View.GONE
            activity.updateOfflineMapUi(true)
        }
    }
}
