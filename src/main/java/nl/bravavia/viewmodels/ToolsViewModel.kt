/*
 * Holds the state shown for JSON import and export: the counts, progress and time left of an
 * import, a status text and an error. The import and export coroutines receive this view model and
 * report through updateProgress() and postStatus(). Both post new states with postValue, so they
 * can be called off the main thread.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import kotlinx.coroutines.launch
import app.repository.Repository
import android.net.Uri
import nl.bravavia.coroutines.ExportJsonCoroutine
import nl.bravavia.coroutines.ImportJsonFileCoroutine

class ToolsViewModel (application: Application, repository: Repository) : BaseViewModel(application, repository) {

    data class ImportProgress(
        val totalObsInFile: Int = 0,
        val added: Int = 0,
        val updated: Int = 0,
        val skipped: Int = 0,
        val timeLeft: Long = 0,
        val progress: Float = 0f
    )

    data class UiState(
        val importProgress: ImportProgress? = null,
        val status: String = "",
        val error: String = ""
    )

    internal val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Nothing is posted until at least one record is done, which avoids dividing by zero. Example:
     * 1000 in file, 250 done and timeSoFar 5000 gives 750*5000/250 = 15000, divided by 1000 to 15,
     * and progress 0.25. The multiplication is done in Long.
     */
    fun updateProgress(totalObsInFile: Int, added: Int, updated: Int, skipped: Int, timeSoFar: Long, status: String) {
        val totalDone = added + updated + skipped
        val nRecordsLeft = totalObsInFile - totalDone
        if(totalDone > 0) {
            val timeLeft = ((nRecordsLeft * timeSoFar/totalDone)/1000)
            val progress = totalDone.toFloat()/totalObsInFile.toFloat()
            mutableUiState.postValue(UiState(
                importProgress = ImportProgress(
                    totalObsInFile = totalObsInFile,
                    added = added,
                    updated = updated,
                    skipped = skipped,
                    timeLeft = timeLeft,
                    progress = progress
                ),
                status = status,
                error = ""
            ))
        }
    }

    /**
     * Replaces the whole state, so any progress and status are cleared.
     */
    internal fun postStatus(error: String) {
        mutableUiState.postValue(UiState(error = error))
    }

    /**
     * Maps three ring type names to LEG, LEG8 and LEG2; any other value is returned unchanged.
     */
    fun normalizeRingType(ringType: String): String {
        var normalized = ringType
        when(ringType) {
            "SINGLERING" -> normalized = "LEG"
            "LEGRINGS" -> normalized = "LEG8"
            "TWOLEGRINGS" -> normalized = "LEG2"
        }
        return normalized
    }

    /** Writes the JSON backup and mails it. */
    suspend fun exportJson() = ExportJsonCoroutine(this)

    /** Imports the observations of the backup file at uri. */
    suspend fun importJson(uri: Uri) = ImportJsonFileCoroutine(this, uri)

    companion object
}
