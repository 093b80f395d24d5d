package app.common

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import nl.bravavia.coroutines.FileEntry

/** A FileEntry from the provider's columns: display name, size, MIME type and date added. */
private fun FileEntry(name: String, size: Long, type: String, lastModified: Long) =
    FileEntry(fileName = name, size = size, mimeType = type, addedAt = lastModified)

class FileDetailsAction(
    private val context: Context,
    private val uri: Uri
) {
    /**
     * Returns null when the provider returns no cursor or no rows.
     */
    fun getFileDetails(): FileEntry? {
        // Query the content resolver for the file's metadata
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED
            ),
            null,
            null,
            null
        )

        // use closes the cursor even if building the entry throws.
        return cursor?.use {
            if (it.moveToFirst()) {
                // The name and size lookups throw IllegalArgumentException when the cursor lacks
                // that column; the MIME type and date columns are optional and give -1 when absent.
                val nameIdx = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = it.getColumnIndexOrThrow(OpenableColumns.SIZE)
                val typeIdx = it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val dateIdx = it.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)

                // A null cell gives getLong 0, and getString may return null.
                FileEntry(
                    name = it.getString(nameIdx),
                    size = it.getLong(sizeIdx),
                    type = if (typeIdx >= 0) it.getString(typeIdx)
                        else context.contentResolver.getType(uri) ?: "",
                    lastModified = if (dateIdx >= 0) it.getLong(dateIdx) * 1000 else 0L // MediaStore dates are in seconds
                )
            } else null
        }
    }
}
