package app.osm.marker

import android.content.Context
import android.net.Uri
import android.util.Log
import jd.c_2
import k3.a_2
import sd.b_2
import java.io.FileInputStream

private const val TAG = "OsmUtils"

suspend fun createMapDataStore(context: Context, uriString: String): c_2? {
    Log.i(TAG, "createMapDataStore")
    try {
        val uri = Uri.parse(uriString)
        val d = kotlin.run {
            val docFile = a_2.b(context, uri)
            // An unusable folder returns null here without clearing the stored setting.
            return@run if (docFile.e()) docFile else return@run null
        } ?: return null
        val mapDataStore = c_2()
        d.f().forEach { doc ->
            if (doc.c()?.substringAfterLast(".") == "map") {
                try {
                    val inputStream = context.contentResolver.openInputStream(doc.d())
                    // A failed cast or a null stream throws here and skips only this file.
                    val mapFile = b_2(inputStream as FileInputStream)
                    mapDataStore.g(mapFile)
                } catch (e: Exception) {
                    Log.d(TAG, "================================")
                    Log.d(TAG, "Not a valid Mapsforge file: " + doc.c())
                    e.printStackTrace()
                }
            }
        }
        // A store with no added files is still returned instead of null.
        return mapDataStore
    } catch (e: IllegalArgumentException) {
        // the URI is not a usable document tree: clear the stored offline maps folder
        u3.a_2.a(context).edit().putString("__DIR_OFFLINE_MAPS__", "").apply()
    }
    return null
}
