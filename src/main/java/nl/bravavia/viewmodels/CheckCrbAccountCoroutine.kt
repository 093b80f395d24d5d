/*
 * Checks a CRB account. It saves the entered username and password to the default shared
 * preferences, then loads the CRB project list through the view model's repository. If a project
 * list comes back, the account is confirmed. Otherwise the failure in the result is turned into an
 * account status and an error text on the view model, and both are pushed to the UI. The
 * credentials are written before the request and stay stored whatever the outcome.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.preference.PreferenceManager
import javax.net.ssl.HttpsURLConnection
import app.network.ConnectivityException
import app.repository.loadCrbProjectList
import nl.bravavia.BravaVia
import nl.bravavia.R
import retrofit2.HttpException

class CheckCrbAccountCoroutine( private val viewModel: AccountViewModel) {
    suspend operator fun invoke() {
        // Both writes use apply, so they are committed asynchronously and are kept even when the
        // check below fails.
        PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__CRBUSERNAME__", viewModel.username).apply()
        PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__CRBPASSWORD__", viewModel.password).apply()

        viewModel.repository.apply {
            val accountCheck = loadCrbProjectList()
            // A non-null project list is the only test for success. return@apply leaves only the
            // apply block, so the pushUiState at the end of invoke still runs.
            if (accountCheck.projectList != null) {
                viewModel.accountStatus = AccountViewModel.AccountStatus.CONFIRMED
                viewModel.pushUiState()
                return@apply
            }
            accountCheck.e?.let { e ->
                Log.e("AccountViewModel", "checkCrbAccount exception: $e")
                if (e is HttpException) {
                    val httpErrorCode = e.code()
                    // Only 401 maps to UNAUTHORIZED with the password message. Any other status,
                    // e.g. 500, gives ERROR with a text like "HTTP error 500: " followed by the
                    // exception's message.
                    when (httpErrorCode) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                            viewModel.accountStatus = AccountViewModel.AccountStatus.UNAUTHORIZED
                            viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.password_error)
                        }
                        else -> {
                            viewModel.accountStatus = AccountViewModel.AccountStatus.ERROR
                            viewModel.errorText = "HTTP error $httpErrorCode: ${e.message()}"
                        }
                    }
                }
                else {
                    viewModel.accountStatus = AccountViewModel.AccountStatus.ERROR
                    // Non-HTTP failures: a ConnectivityException gives the no-internet text, and
                    // anything else gives the generic error text followed by the exception's
                    // string form.
                    viewModel.errorText = if (e is ConnectivityException) {
                        viewModel.getApplication<BravaVia>().getString(R.string.no_internet_connection)
                    } else {
                        "${viewModel.getApplication<BravaVia>().getString(R.string.error)} $e"
                    }
                }
                return@apply
            }
            // Reached only when the result has neither a project list nor an exception.
            viewModel.accountStatus = AccountViewModel.AccountStatus.ERROR
            viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.communication_error)
        }
        viewModel.pushUiState()
    }
}
