package app.common

class DownloadFileAction(private val request: okhttp3.Request) {
    /**
     * Any exception while building or executing the call yields null.
     */
    fun downloadFile() = try {
        val client = okhttp3.OkHttpClient.Builder().addInterceptor(nl.bravavia.di.ServerInterceptor).build()
        val response = client.newCall(request).execute()
        response.body
    } catch (e: Exception) {
        null
    }
}
