/*
 * Writes the filtered observations to a dated CSV file in the app's csv folder and opens an email
 * with it attached. Preferences set the sort order and the recipient. The CSV is written on the IO
 * dispatcher, and the mail is only prepared after that write returns, using a FileProvider URI for
 * the file.
 */
package nl.bravavia.coroutines

import android.app.Application
import androidx.core.content.FileProvider
import app.common.AppUtils
import app.common.PreferencesProvider
import app.csv.WriteToCsvCoroutine
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.MainViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareCsvFileCoroutine internal constructor(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend() {
        val app = viewModel.getApplication<Application>() as BravaVia
        val csvDir = File(app.filesDir, "csv")
        csvDir.mkdir()
        // The name holds only the day, so every share on the same day targets the same path in the
        // csv folder.
        val fileName = "BravaVia_" + SimpleDateFormat("yyyy-MM-dd").format(Date()) + ".csv"
        val file = File(csvDir.path, fileName)
        var list = viewModel.filteredObservations.value
        val prefs = PreferencesProvider.getPreferences(app)
        var csvSortNewestFirst = false
        try {
            csvSortNewestFirst = prefs.getBoolean("__CSV_SORT_NEWEST_FIRST__", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the newest-first preference is off, which is also the case after a failed read, the
        // list is sorted oldest first; when it is on, the order of filteredObservations is kept.
        if (!csvSortNewestFirst) list = list!!.sortedWith(ObservationDateComparator())
        val repository = viewModel.repository
        withContext(Dispatchers.IO) {
           WriteToCsvCoroutine(app, file, list, repository).execute()
        }
        val emailPrefs = PreferencesProvider.getPreferences(viewModel.getApplication<Application>())
        var email = ""
        try {
            email = emailPrefs.getString("__EMAIL__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val emails = arrayOf<String?>(email)
        val subject = app.getString(R.string.bravavia_observation_data)
        val text = app.getString(R.string.csv_instructions)
        // The authority must match a file provider configured for the app, otherwise getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(app, "nl.bravavia.file_provider", file)
        AppUtils.sendEmail(app, emails, subject, text, uri)
    }

    /**
     * Orders by calculatedLocalDateTime; compareValues places a null value before any non-null
     * one.
     */
    class ObservationDateComparator : Comparator<Observation> {
        override fun compare(o1: Observation, o2: Observation): Int {
            return compareValues(o1.calculatedLocalDateTime, o2.calculatedLocalDateTime)
        }
    }

}

/** The CSV mail job under the name the send job calls it by. */
suspend fun sendCsvBlock(vm: MainViewModel) = ShareCsvFileCoroutine(vm).invokeSuspend()
