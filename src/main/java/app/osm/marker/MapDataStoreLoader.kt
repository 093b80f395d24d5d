/*
 * Builds one combined Mapsforge store from the .map files in a document-tree folder given by URI
 * string. Each matching file is opened through the content resolver and added. A file that fails
 * to open is logged and skipped. A tree that is not a directory gives null. A URI rejected as a
 * tree clears the saved folder preference and also gives null.
 */
package app.osm.marker

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import org.mapsforge.map.datastore.MapDataStore
import org.mapsforge.map.datastore.MultiMapDataStore
import org.mapsforge.map.reader.MapFile
import java.io.FileInputStream

private const val TAG = "OsmUtils"

suspend fun createMapDataStore(context: Context, uriString: String): MultiMapDataStore? {
    Log.i(TAG, "createMapDataStore")
    try {
        val uri = Uri.parse(uriString)
        val d = kotlin.run {
            val docFile = DocumentFile.fromTreeUri(context, uri) ?: return@run null
            return@run if (docFile.isDirectory) docFile else return@run null
        } ?: return null
        // RETURN_ALL returns data from all added files, not just one of them.
        val mapDataStore = MultiMapDataStore(MultiMapDataStore.DataPolicy.RETURN_ALL)
        d.listFiles().forEach { doc ->
            if (doc.name?.substringAfterLast(".") == "map") {
                try {
                    val inputStream = context.contentResolver.openInputStream(doc.uri)
                    // A stream that is not a FileInputStream fails the cast, and that file is
                    // skipped by the catch below.
                    val mapFile = MapFile(inputStream as FileInputStream)
                    // The combined store takes neither this file's start zoom level nor its start
                    // position.
                    mapDataStore.addMapDataStore(mapFile, false, false)
                } catch (e: Exception) {
                    Log.d(TAG, "================================")
                    Log.d(TAG, "Not a valid Mapsforge file: " + doc.name)
                    e.printStackTrace()
                }
            }
        }
        // Can be empty if no file ended in .map or every one failed.
        return mapDataStore
    } catch (e: IllegalArgumentException) {
        // the URI is not a usable document tree: clear the stored offline maps folder
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("__DIR_OFFLINE_MAPS__", "").apply()
    }
    return null
}

/**
 * The block that builds the offline map store from the folder at uriString, for withContext.
 */
fun MapDataStoreLoader(context: Context, uriString: String): suspend CoroutineScope.() -> MapDataStore? =
    { createMapDataStore(context, uriString) }
