package app.common

class DownloadFileAction(private val request: lc.x_2) {
    /**
     * Any exception while building or executing the call yields null.
     */
    fun downloadFile() = try {
        val client = lc.v_2()
        val response = client.b(request).g()
        response.p
    } catch (e: Exception) {
        null
    }
}
