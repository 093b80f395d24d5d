/*
 * Checks a Griel account with a CheckLogin call that carries the e-mail and password as
 * URL-encoded query parameters. Unlike the CRB and Geese checks, it saves the credentials to the
 * default shared preferences only after the server reports a valid login. A reply with validLogin
 * false gives UNAUTHORIZED, and a missing reply turns the exception into an ERROR text. The UI
 * state is pushed at the end in every case.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.net.Uri
import androidx.preference.PreferenceManager
import javax.net.ssl.HttpsURLConnection
import accountui.setAccountStatus
import app.network.ConnectivityException
import nl.bravavia.BravaVia
import nl.bravavia.R
import retrofit2.HttpException

class CheckGrielAccountCoroutine( private val viewModel: AccountViewModel) {
    suspend operator fun invoke() {
        // Uri.encode stops characters such as & or = in the password from splitting the query; for
        // example, a&b becomes a%26b.
        val url = "CheckLogin?Email=${Uri.encode(viewModel.username)}&Password=${Uri.encode(viewModel.password)}"
        viewModel.repository.apply {
            val geeseCheckLoginResult = grielApi.checkGrielLogin(url)
            val checkLogin = geeseCheckLoginResult.grielCheckLogin
            // A non-null check-login body means the server answered. Its validLogin flag, not the
            // HTTP status, decides whether the credentials are accepted.
            if (checkLogin != null) {
                if (checkLogin.validLogin ) {
                    viewModel.setAccountStatus(AccountViewModel.AccountStatus.CONFIRMED)
                    viewModel.pushUiState()
                    PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__GRIELUSERNAME__", viewModel.username).apply()
                    PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit().putString("__GRIELPASSWORD__", viewModel.password).apply()
                }
                else {
                    viewModel.setAccountStatus(AccountViewModel.AccountStatus.UNAUTHORIZED )
                    viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.password_error)
                }
                return@apply
            }
            geeseCheckLoginResult.e?.let { e ->
                viewModel.setAccountStatus(AccountViewModel.AccountStatus.ERROR)
                viewModel.errorText = when (e) {
                    is ConnectivityException -> {
                        viewModel.getApplication<BravaVia>().getString(R.string.no_internet_connection)
                    }
                    is HttpException -> {
                        // HTTP failures here never give UNAUTHORIZED. A 404 gets its own text, and
                        // any other code, e.g. 503, gives "HTTP error: 503" without the
                        // exception's message.
                        when (val httpErrorCode = e.code()) {
                            HttpsURLConnection.HTTP_NOT_FOUND -> "HTTP error 404: website is down"
                            else -> "HTTP error: $httpErrorCode"
                        }
                    }
                    else -> {
                        "${viewModel.getApplication<BravaVia>().getString(R.string.error)} $e"
                    }
                }
                return@apply
            }
            // Neither a check-login body nor an exception came back.
            viewModel.setAccountStatus(AccountViewModel.AccountStatus.ERROR)
            viewModel.errorText = viewModel.getApplication<BravaVia>().getString(R.string.communication_error)
        }
        viewModel.pushUiState()
    }
}
