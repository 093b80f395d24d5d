/*
 * Describes a downloadable file entry with an optional parent name, URL and size, plus flags for
 * being a parent and being downloaded; it travels as a Parcelable, written by writeToParcel and
 * rebuilt by CREATOR in the same field order.
 */
package app.zalbeto.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadableFile(
    val parentName: String?,
    val name: String,
    val url: String?,
    val size: String?,
    var isParent: Boolean = false,
    var isDownloaded: Boolean = false
) : Parcelable {
    fun hasUrl(): Boolean {
        return url != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order and createFromParcel reads them back one for
        // one, so reordering either side shifts every later field.
        parcel.writeString(parentName)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(size)
        // Booleans are written as the ints 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isParent) 1 else 0)
        parcel.writeInt(if (isDownloaded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DownloadableFile> {
        override fun createFromParcel(parcel: Parcel): DownloadableFile {
            return DownloadableFile(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DownloadableFile?> {
            return arrayOfNulls(size)
        }
    }
}
