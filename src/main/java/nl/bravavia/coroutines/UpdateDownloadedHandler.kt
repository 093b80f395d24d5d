/*
 * Callback for an AppUpdateInfo result that resumes an immediate update already under way. It acts
 * only when the install status is DOWNLOADED and the availability reports a developer-triggered
 * update in progress. Then it restarts the IMMEDIATE flow with the same request code, 500, that
 * checkForAppUpdateAvailable uses. Every other state is only logged.
 */
package nl.bravavia.coroutines

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import nl.bravavia.viewmodels.MainViewModel

class UpdateDownloadedHandler(
    private val model: MainViewModel,
    private val activity: Activity
    ) : (AppUpdateInfo) -> Unit {

    override operator fun invoke(updateInfo: AppUpdateInfo) {
        Log.d("MainViewModel", "checkForAppUpdateDownloaded() installStatus: " + updateInfo.installStatus())
        if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            try {
                if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    model.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, 500)
                }
            } catch (exc: IntentSender.SendIntentException) {
                exc.printStackTrace()
            }
        }
    }
}
