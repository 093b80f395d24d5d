/*
 * Shows the account screen for the activity's website and, once that screen reports a status,
 * returns to the caller, handing the website back only when the account is confirmed.
 */
package nl.bravavia.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import nl.bravavia.viewmodels.AccountViewModel
import accountui.AccountScreenContent as AccountScreen

@Composable
fun AccountScreenContent(activity: AccountActivity) {
    AccountScreen(activity.website) { accountStatus ->
        // A confirmed account hands the website back to the caller
        if (accountStatus == AccountViewModel.AccountStatus.CONFIRMED) {
            val returnIntent = Intent()
            activity.setResult(Activity.RESULT_OK, returnIntent)
            returnIntent.putExtra("website", activity.website)
        }
        // Runs for every reported status; when it is not confirmed, no result was set, so the
        // caller gets the default cancelled result.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
