package nl.bravavia.coroutines

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Where the update check reaches the Play Store. Unset, MainViewModel uses its real client
 * (AppUpdateManagerFactory). Where the Play Store does not run (tests under Robolectric), a
 * stand-in such as stubs.PlayStoreUpdateStub's manager is set here, so that the check gets an answer.
 */
object PlayStoreUpdates {
    @JvmStatic
    var standIn: AppUpdateManager? = null
}
