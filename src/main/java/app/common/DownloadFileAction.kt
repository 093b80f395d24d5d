/*
 * Runs the request synchronously on the calling thread through a client with ServerInterceptor.
 * Returns the body on success, or null on an error status or any exception.
 */
package app.common

class DownloadFileAction(private val request: okhttp3.Request) {
    fun downloadFile() = try {
        val client = okhttp3.OkHttpClient.Builder().addInterceptor(nl.bravavia.di.ServerInterceptor).build()
        val response = client.newCall(request).execute()
        if (response.isSuccessful) response.body else { response.close(); null }
    } catch (e: Exception) {
        null
    }
}
