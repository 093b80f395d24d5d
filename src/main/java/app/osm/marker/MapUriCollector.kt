package app.osm.marker

import android.net.Uri
import android.util.Log
import k3.a_2

private const val TAG = "OsmUtils"

suspend fun getMapUris(folder: a_2): Collection<Pair<String, Uri>> {
    // A folder failing the check yields an empty list, not null.
    if (!folder.e()) return listOf()

    return folder.f().mapNotNull { document ->
        val name = document.c()
        Log.d(TAG, "listFiles() name = " + name)
        // A length of at least 5 excludes a bare ".map"; the match is case-sensitive.
        name?.takeIf { n -> n.length >= 5 && n.subSequence(n.length - 4, n.length) == ".map" }?.let { Log.d(
                TAG,
                "listFiles() add " + name + " " + document.d()
            )
            name to document.d()
        }
    }
}
