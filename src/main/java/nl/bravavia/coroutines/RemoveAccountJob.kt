/*
 * Signs the user out of the account currently selected in the AccountViewModel. It clears the
 * in-memory username and password, then deletes that website's stored username and password keys
 * on the IO dispatcher, and finally pushes the new UI state.
 */
package nl.bravavia.coroutines

import accountui.getWebsite
import android.app.Application
import android.content.Context
import app.common.RemoveFromPrefsAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.AccountViewModel
import vendor.Vendor as Website

/**
 * Clearing the fields first means the UI state pushed at the end shows empty credentials,
 * whichever website is selected.
 */
suspend fun removeAccountJob(vm: AccountViewModel) {
    vm.username = ""
    vm.password = ""

    with(vm) {
        // getWebsite is resolved against vm inside this with block.
        when (getWebsite()) {
            Website.CRB -> {
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__CRBUSERNAME__") }
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__CRBPASSWORD__") }
            }

            Website.GEESE -> {
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__GEESEUSERNAME__") }
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__GEESEPASSWORD__") }
            }

            Website.GRIEL -> {
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__GRIELUSERNAME__") }
                withContext(Dispatchers.IO) { removeFromPrefsAction(vm.getApplication<Application>(), "__GRIELPASSWORD__") }
            }

            else -> {}
        }
    }

    // Runs after every removal has finished, because each withContext suspends until its key is
    // gone.
    vm.pushUiState()
}

/** Removes one key from the default preferences. */
private fun removeFromPrefsAction(context: Context, key: String) = RemoveFromPrefsAction(context, key).removeFromPrefs()
