/*
 * Backs a screen for picking a downloadable file. When it is created, it first gathers the offline
 * map files from the folder stored in preferences, then builds the UI state for the "world" folder
 * on the IO dispatcher. Both steps run in order inside one coroutine, so mapFiles is filled before
 * the folder state is built. Observers read results through read-only LiveData views over internal
 * mutable holders.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.edit
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import preferences.PreferencesProvider
import app.osm.marker.MapUriCollector
import app.repository.Repository
import app.zalbeto.model.DownloadableFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseDownloadableFileViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {

    data class UiState(
        val directory: DownloadableFile,
        val fileList: List<DownloadableFile>
    )

    /**
     * Internal so code in the same module can post to it; screens observe uiState instead.
     */
    internal val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState

    internal val mutableFileResult = MutableLiveData<Intent>()
    val fileResult: LiveData<Intent> = mutableFileResult

    /**
     * Holds the String/Uri pairs returned by MapUriCollector, and is empty when no usable folder
     * is stored.
     */
    internal var mapFiles: List<Pair<String, Uri>> = emptyList()

    /**
     * viewModelScope launches on the main dispatcher, so loadOfflineMapFiles sets mapFiles before
     * the folder step is moved to IO.
     */
    init {
        viewModelScope.launch {
            loadOfflineMapFiles()
            withContext(Dispatchers.IO) {
                SetUiStateForFolderCoroutine(this@ChooseDownloadableFileViewModel, "world")()
            }
        }
    }

    private suspend fun loadOfflineMapFiles() {

        // Cleared first so that a missing or unreadable folder setting leaves an empty list rather
        // than an earlier result.
        mapFiles = emptyList()
        var dataDirectory = ""
        val preferences = PreferencesProvider.getPreferences(getApplication())
        try {
            dataDirectory = preferences.getString(
                "__DIR_OFFLINE_MAPS__", ""
            ) ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // An empty string means no folder was chosen, so parsing and collection are skipped.
        if (dataDirectory.isNotEmpty()) {
            val uri = Uri.parse(dataDirectory)
            try {
                // fromTreeUri throws IllegalArgumentException for a URI it cannot read as a tree,
                // which the catch below handles.
                val binDirectory = DocumentFile.fromTreeUri(getApplication(), uri)
                mapFiles = withContext(Dispatchers.IO) {
                    MapUriCollector(binDirectory)
                }
            } catch (ex: IllegalArgumentException) {
                // Stored directory can no longer be opened: forget it
                PreferencesProvider.getPreferences(getApplication()).edit {
                    putString("__DIR_OFFLINE_MAPS__", "")
                }
            }

        }
    }

    companion object

}
