/*
 * Supplies the settings screen with offline map state read from shared preferences, and downloads
 * map files into the chosen document tree. offlineMapDir is read fresh from preferences on each
 * access, so both listing and downloading see the current folder. A folder that can no longer be
 * opened is cleared from preferences. During a download, offlineMapEnabled and event report state
 * and progress to the screen, and offlineMapEnabled always returns to false once a download has
 * started.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.net.Uri
import android.util.Log
import app.common.DownloadFileAction
import okhttp3.Request
import androidx.core.content.edit
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.BaseViewModel
import preferences.PreferencesProvider
import app.osm.marker.MapUriCollector
import app.repository.Repository
import app.zalbeto.model.DownloadableFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.coroutines.DownloadProgress

class ConfigViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {

    var pendingCount = 0

    /** 1 (ConfigActivity.REQUEST_EMAIL_OBSERVATIONS) when the screen was opened to send a mail. */
    @JvmField
    var actionCode = 0

    // Downloadable data files
    internal val mutableFileList = MutableLiveData<List<DownloadableFile>>()
    val fileList: LiveData<List<DownloadableFile>> = mutableFileList

    // Offline map
    private val mutableOfflineMapEnabled = MutableLiveData<Boolean?>(null)
    val offlineMapEnabled: LiveData<Boolean?> = mutableOfflineMapEnabled

    /**
     * Read on every access; a missing key gives false, and so does a stored value of another type,
     * because getBoolean then throws into the catch.
     */
    val isOfflineMapEnabled: Boolean
        get() {
            var enabled = false
            val prefs = PreferencesProvider.getPreferences(getApplication())
            try {
                enabled = prefs.getBoolean("__OFFLINE_MAP__", false)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return enabled
        }

    /**
     * Returns the stored tree URI string, or empty when it is unset, null or unreadable; callers
     * treat empty as no folder chosen.
     */
    val offlineMapDir: String
        get() {
            var offlineMapDir = ""
            val prefs = PreferencesProvider.getPreferences(getApplication())
            try {
                offlineMapDir = prefs.getString("__DIR_OFFLINE_MAPS__", "") ?: ""
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return offlineMapDir
        }

    // Collect files
    suspend fun listMapFilesForOfflineMapDir(): List<Pair<String, Uri>> {
        // With no folder set, or after a bad folder has been cleared, the result is an empty list.
        if (offlineMapDir.isNotEmpty()) {
            val uri = Uri.parse(offlineMapDir)
            try {
                val dir = DocumentFile.fromTreeUri(getApplication(), uri)
                return withContext(Dispatchers.IO) {
                    MapUriCollector(dir)
                }
            } catch (ex: IllegalArgumentException) {
                // Stored directory can no longer be opened: forget it
                PreferencesProvider.getPreferences(getApplication()).edit {
                    putString("__DIR_OFFLINE_MAPS__", "")
                }
            }
        }
        return emptyList()
    }

    private val mutableEvent = MutableLiveData<DownloadProgress>()
    val event: LiveData<DownloadProgress> = mutableEvent

    /**
     * Downloads the map file at url into the offline-maps folder. While it runs, offlineMapEnabled
     * is true (the activity shows its progress layout) and event carries the progress; at the end
     * it turns false, which hides the layout and refreshes the list of installed maps.
     */
    suspend fun downloadMapFile(url: String?) {
        val dirUri = offlineMapDir
        // A null url or a missing folder returns before offlineMapEnabled is set, so no true/false
        // pair is posted.
        if (url == null || dirUri.isEmpty()) return
        // For example, a url ending in /maps/area.map gives area.map, while a url ending in '/'
        // gives an empty name.
        val fileName = url.substringAfterLast('/')
        mutableOfflineMapEnabled.postValue(true)
        var mapFile: DocumentFile? = null
        try {
            // If downloadFile returns null, nothing is written, no progress is posted, and only
            // the finally block runs.
            val body = DownloadFileAction(Request.Builder().url(url).build()).downloadFile()
            val dir = DocumentFile.fromTreeUri(getApplication(), Uri.parse(dirUri))
            body?.use { body ->
                if (dir != null) {
                    // Any existing file with the same name is removed before the new one is
                    // created.
                    dir.findFile(fileName)?.delete()
                    val file = dir.createFile("application/octet-stream", fileName)
                    // Kept outside the write so that the catch can delete a partly written file.
                    mapFile = file
                    if (file != null) {
                        // OkHttp gives -1 when the length is unknown; the value is passed
                        // unchanged in every progress event.
                        val totalSize = body.contentLength()
                        var downloaded = 0L
                        var posted = 0L
                        getApplication<Application>().contentResolver.openOutputStream(file.uri)?.use { output ->
                            body.byteStream().use { input ->
                                val buffer = ByteArray(64 * 1024)
                                var n = input.read(buffer)
                                while (n >= 0) {
                                    output.write(buffer, 0, n)
                                    downloaded += n
                                    // progress every megabyte
                                    if (downloaded - posted >= 1024 * 1024) {
                                        // posted records the last reported total. With full 64 KiB
                                        // reads, a post happens after 16 reads (1,048,576 bytes)
                                        // and then after every 16 more.
                                        posted = downloaded
                                        mutableEvent.postValue(DownloadProgress(fileName, downloaded, totalSize))
                                    }
                                    n = input.read(buffer)
                                }
                            }
                        }
                        // Reports the exact final total even when it is not a whole number of
                        // megabytes. postValue can merge pending values, so observers may miss
                        // intermediate ones.
                        mutableEvent.postValue(DownloadProgress(fileName, downloaded, totalSize))
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including one while writing, only logs and deletes the created file;
            // the caller gets no exception.
            Log.e("ConfigViewModel", "downloadMapFile: ${e.message}")
            mapFile?.delete()
        } finally {
            mutableOfflineMapEnabled.postValue(false)
        }
    }

    companion object
}
