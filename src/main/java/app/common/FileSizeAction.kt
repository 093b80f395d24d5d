/*
 * Opens a connection to the URL and reads the content length on the calling thread. Returns -1
 * when the length is unknown, missing or empty, or when any step throws.
 */
package app.common

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class FileSizeAction(private val url: String) {
    fun getFileSizeOfUrl(): Long {
        var result: Long = -1
        var conn: URLConnection? = null
        try {
            val srcurl = URL(url)
            conn = srcurl.openConnection()
            if (null != conn) {
                conn.connect()
                // From API 24 the long-valued getter is used; earlier versions parse the header
                // text, and a non-numeric value throws and leaves -1.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    result = conn.contentLengthLong
                } else {
                    val rangeContent: String? = conn.getHeaderField("content-length")
                    if (null == rangeContent || rangeContent.length == 0) {
                    } else {
                        result = rangeContent.toLong()
                    }
                }
            }
        } catch (e: Exception) {
        } finally {
            if (conn is HttpURLConnection) {
                conn.disconnect()
            }
        }
        return result
    }
}
