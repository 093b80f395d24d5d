/*
 * Stops each OkHttp call before it reaches the network when AppUtils.getNetworkType reports false,
 * failing it with ConnectivityException; otherwise passes the request on unchanged.
 */
package app.network

import android.app.Application
import android.content.Context
import android.util.Log
import app.common.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(application: Application) : Interceptor {

  private val context: Context = application

  override fun intercept(chain: Interceptor.Chain): Response {

    return if (!AppUtils.getNetworkType(context)) {
      Log.d("ConnectivityInterceptor", "intercept NOT online")
      // Being an IOException, this reaches callers as an ordinary call failure, and no request is
      // sent.
      throw ConnectivityException()
    } else {
      Log.i("ConnectivityInterceptor", "intercept online")
      chain.proceed(chain.request())
    }
  }

  companion object
}
