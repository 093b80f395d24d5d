/*
 * Writes one string to a file in UTF-8 followed by a line break, replacing any previous contents,
 * on the caller's thread.
 */
package app.common

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException

class WriteStringToFileTask(private val file: File, private val content: String) {
    /**
     * Returns Unit on success. On failure the error is logged and the branch yields the Int
     * returned by Log.e, so callers can tell the two outcomes apart only by type.
     */
    fun execute(): Any {
        return try {
            val outputStreamWriter = OutputStreamWriter(FileOutputStream(this.file), "UTF-8")
            // use closes the writer and the stream beneath it even if write throws.
            BufferedWriter(outputStreamWriter).use {
                it.write(this@WriteStringToFileTask.content)
                it.newLine()
                it.flush()
            }
            Unit
        } catch (e: UnsupportedEncodingException) {
            Log.e("Utils2", "UnsupportedEncodingException: $e")
        } catch (e: FileNotFoundException) {
            Log.e("Utils2", "FileNotFoundException: $e")
        } catch (e: IOException) {
            Log.e("Utils2", "IOException: $e")
        }
    }
}
