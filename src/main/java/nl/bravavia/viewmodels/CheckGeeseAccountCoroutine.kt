/*
 * Checks a Geese account. It saves the entered username and password to the default shared
 * preferences, then sends a KML request through the repository's Geese API. If the reply carries a
 * life history, the account is confirmed. Otherwise the exception in the result, or its absence,
 * decides the status and error text set on the view model before the UI state is pushed. Statuses
 * are set through setAccountStatus rather than by writing the field directly.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.preference.PreferenceManager
import javax.net.ssl.HttpsURLConnection
import accountui.setAccountStatus
import app.network.ConnectivityException
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseKMLRequest
import retrofit2.HttpException

class CheckGeeseAccountCoroutine( private val viewModel: AccountViewModel) {
    suspend operator fun invoke() {
        // Saved before the request and not removed on failure, so a rejected password stays
        // stored.
        PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__GEESEUSERNAME__", viewModel.username).apply()
        PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__GEESEPASSWORD__", viewModel.password).apply()

        viewModel.repository.apply {
            val requestBody = GeeseDataSet(geeseKMLRequest = GeeseKMLRequest(-1) )
            val geeseApiResult = geeseApi.getGeeseKML(requestBody)
            // Success is judged only by whether the reply carries a life history; its content is
            // not used here. The pushUiState after the apply block still runs after return@apply.
            if( geeseApiResult.geeseXmlLifeHistory != null) {
                viewModel.setAccountStatus(AccountViewModel.AccountStatus.CONFIRMED)
                viewModel.pushUiState()
                return@apply
            }
            geeseApiResult.e?.let { e ->
                if (e is HttpException) {
                    val httpErrorCode = e.code()
                    // A 401 reply gives UNAUTHORIZED with the password message. Every other HTTP
                    // code is reported with its number and the exception's message.
                    when (httpErrorCode) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED -> {
                            viewModel.setAccountStatus(AccountViewModel.AccountStatus.UNAUTHORIZED )
                            viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.password_error)
                        }
                        else -> {
                            viewModel.setAccountStatus(AccountViewModel.AccountStatus.ERROR)
                            viewModel.errorText = "HTTP error $httpErrorCode: ${e.message()}"
                        }
                    }
                }
                else {
                    viewModel.setAccountStatus(AccountViewModel.AccountStatus.ERROR)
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
            // Reached when the reply has neither a life history nor an exception.
            viewModel.setAccountStatus(AccountViewModel.AccountStatus.ERROR)
            viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.communication_error)
        }
        viewModel.pushUiState()
    }
}
