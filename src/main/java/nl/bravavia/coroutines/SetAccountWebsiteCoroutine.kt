/*
 * Copies the stored username and password for the account view model's selected website into the
 * view model, plus the co-observers for ordinal 1, then pushes the UI state so the screen shows
 * the loaded values.
 */
package nl.bravavia.coroutines

import android.app.Application
import app.common.ReleaseNotesPrefs
import nl.bravavia.viewmodels.AccountViewModel

class SetAccountWebsiteCoroutine internal constructor(private val accountViewModel: AccountViewModel) {
    fun invokeSuspend() {
        // Website ordinals: 0 = CRB, 1 = geese, 2 = Griel
        when (accountViewModel.website.ordinal) {
            0 -> {
                accountViewModel.username = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__CRBUSERNAME__")
                accountViewModel.password = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__CRBPASSWORD__")
            }
            // Only this website restores co-observers, so for the other ordinals coObservers keeps
            // whatever value it held before.
            1 -> {
                accountViewModel.username = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__GEESEUSERNAME__")
                accountViewModel.password = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__GEESEPASSWORD__")
                accountViewModel.coObservers = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__GEESECOOBSERVERS__")
            }
            2 -> {
                accountViewModel.username = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__GRIELUSERNAME__")
                accountViewModel.password = ReleaseNotesPrefs.getStringPref(accountViewModel.getApplication<Application>(), "__GRIELPASSWORD__")
            }
        }
        // Reached for every ordinal, so an ordinal outside 0 to 2 still pushes the UI state, with
        // username and password left unchanged.
        accountViewModel.pushUiState()
    }
}
