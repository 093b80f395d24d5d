package util

import android.content.Context
import android.net.Uri

/** Reads single values from a content provider. */
object ContentQueries {
    /** The string in column of the first row uri gives, or null when there is none. */
    fun queryString(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
