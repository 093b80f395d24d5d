/*
 * Answers authentication challenges from OkHttp by resending the request with Basic credentials
 * read from ReleaseNotesPrefs for the configured vendor, and stops once those same credentials
 * have already failed.
 */
package app.network

import android.app.Application
import app.common.ReleaseNotesPrefs
import vendor.Vendor
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.nio.charset.StandardCharsets

class CredentialsInterceptor(
    private val appContext: Application,
    private val vendor: Vendor,
) : Authenticator {

  override fun authenticate(route: Route?, response: Response): Request? {

    val (username, password) = when (vendor) {
      Vendor.CRB -> {
        ReleaseNotesPrefs.getStringPref(appContext, "__CRBUSERNAME__") to
            ReleaseNotesPrefs.getStringPref(appContext, "__CRBPASSWORD__")
      }

      Vendor.GEESE -> {
        ReleaseNotesPrefs.getStringPref(appContext, "__GEESEUSERNAME__") to
            ReleaseNotesPrefs.getStringPref(appContext, "__GEESEPASSWORD__")
      }

      else -> {
        "" to ""
      }

    }

    // GEESE credentials are encoded as UTF-8, all others as ISO-8859-1; the two encodings only
    // differ when the username or password holds non-ASCII characters.
    val basicAuthorization = if (vendor == Vendor.GEESE) {
      Credentials.basic(username, password, StandardCharsets.UTF_8)
    } else
      Credentials.basic(username, password, StandardCharsets.ISO_8859_1)

    // Give up when these credentials were already sent with the failed request.
    return if (basicAuthorization == response.request.header("Authorization")) {
      // Returning null tells OkHttp to stop retrying and hand back the challenge response.
      null
    } else {
      response.request.newBuilder()
          .header("Authorization", basicAuthorization)
          .build()
    }
  }
}
