/*
 * Checks the Play update service for a newer app version and starts the update flow, unless the
 * stored cancel date in the default shared preferences equals today's formatted date. The Play
 * query is asynchronous, so the update type is chosen and the flow is started inside its success
 * listener, not when this function returns. A flexible update registers the view model's
 * installStateUpdatedListener before the flow starts. CheckForAppUpdate wraps the same call as a
 * suspend block for a coroutine launch.
 */
package nl.bravavia.coroutines

import android.app.Activity
import android.app.Application
import android.content.IntentSender
import androidx.preference.PreferenceManager
import app.common.ColorCodeLookup
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import nl.bravavia.viewmodels.MainViewModel
import java.util.GregorianCalendar
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
fun MainViewModel.checkForAppUpdateAvailable(activity: Activity) {

    val prefs = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
    var canceledDate = ""
    // getString throws ClassCastException when the key holds a non-String value; catching it
    // leaves the empty default.
    try {
        canceledDate = prefs.getString("__APP_UPDATE_CANCELED_DATE__", "") ?: ""
    } catch (exc: Exception) {
        exc.printStackTrace()
    }

    // Both sides come from ColorCodeLookup.formatDate, so this returns early only when the stored
    // string equals today's formatted string exactly.
    if (canceledDate == ColorCodeLookup.formatDate(GregorianCalendar())) {
        return // update canceled today
    }

    appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // Example: version code 35 with IMMEDIATE allowed gives IMMEDIATE; 36 with
                // FLEXIBLE allowed gives FLEXIBLE; 36 with only IMMEDIATE allowed gives IMMEDIATE;
                // with neither allowed it stays null and no flow starts.
                var updateType: Int? = null
                // every fifth version is offered as an immediate update when allowed
                if (updateInfo.availableVersionCode().mod(5) == 0 &&
                    updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    updateType = AppUpdateType.IMMEDIATE
                } else if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    updateType = AppUpdateType.FLEXIBLE
                } else if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    updateType = AppUpdateType.IMMEDIATE
                }
                if (updateType == AppUpdateType.FLEXIBLE) {
                    // Registered before the flow starts, so the listener receives install state
                    // changes from the flexible download.
                    appUpdateManager.registerListener(installStateUpdatedListener)
                }
                if (updateType != null) {
                    // 500 is passed as the request code that comes back with the activity's
                    // result.
                    appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, activity, 500)
                }
            } catch (exc: IntentSender.SendIntentException) {
                exc.printStackTrace()
            }
        }
    }
}

/** The update check as a launch block: viewModelScope.launch(block = CheckForAppUpdate(vm, activity)). */
class CheckForAppUpdate(private val viewModel: MainViewModel, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; the call returns once the Play query is issued.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkForAppUpdateAvailable(activity)
}
