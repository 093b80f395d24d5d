package nl.bravavia.coroutines

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** File entry data class */
@Parcelize
data class FileEntry(
    val fileName: String,
    val size: Long,
    val mimeType: String,
    val addedAt: Long
) : Parcelable
