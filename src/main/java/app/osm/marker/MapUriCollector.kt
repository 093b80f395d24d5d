package app.osm.marker

import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile

private const val TAG = "OsmUtils"

suspend fun getMapUris(folder: DocumentFile): Collection<Pair<String, Uri>> {
    // A folder failing the check yields an empty list, not null.
    if (!folder.isDirectory) return listOf()

    return folder.listFiles().mapNotNull { document ->
        val name = document.name
        Log.d(TAG, "listFiles() name = " + name)
        // A length of at least 5 excludes a bare ".map"; the match is case-sensitive.
        name?.takeIf { n -> n.length >= 5 && n.subSequence(n.length - 4, n.length) == ".map" }?.let { Log.d(
                TAG,
                "listFiles() add " + name + " " + document.uri
            )
            name to document.uri
        }
    }
}

/**
 * The .map files of the offline-maps folder (none when there is no folder), as name and uri.
 */
suspend fun MapUriCollector(folder: DocumentFile?): List<Pair<String, Uri>> =
    folder?.let { getMapUris(it).toList() } ?: emptyList()
