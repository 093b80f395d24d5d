/*
 * Exports all observations and the three goose lists as one JSON backup in the app's files
 * directory, then emails it. The file is written on the IO dispatcher before the mail is built, so
 * the attachment exists when it is shared. The recipient comes from the default shared
 * preferences. ExportJsonBackup only forwards to exportJsonBackup.
 */
package nl.bravavia.coroutines

import android.app.Application
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import app.common.AppUtils
import app.common.WriteStringToFileTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.BravaViaBackup
import nl.bravavia.viewmodels.ToolsViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

suspend fun ToolsViewModel.exportJsonBackup() {

    val context = getApplication<BravaVia>()
    val path = File(context.filesDir, "backup")
    // mkdir returns false when the folder already exists; the result is ignored.
    path.mkdir()

    val datePattern = "yyyy-MM-dd"
    // The pattern yields a zero-padded year-month-day string, so exports on the same day get the
    // same file name.
    val localDateFormat = SimpleDateFormat(datePattern)
    val s = localDateFormat.format(Date())
    val fileName = "BravaVia_Backup_$s.json"
    val file = File(path.path, fileName)

    val observations = repository.queryObservations()
    val oasList = repository.geeseFamilyDao.geeseOasList()
    val familyList = repository.geeseFamilyDao.geeseFamilyList()
    val groupList = repository.geeseFamilyDao.geeseGroupList()
    // Argument order is observations, oas, family, group, which are the lists decodeJsonString
    // reads back from a '{' file.
    val backup = BravaViaBackup(observations, oasList, familyList, groupList)

    val json = Json.Default
    // The serializer is looked up through the default module for BravaViaBackup.
    val text = json.encodeToString(json.serializersModule.serializer<BravaViaBackup>() , backup)

    withContext(Dispatchers.IO) {
        WriteStringToFileTask(file, text).execute()
    }

    val prefs = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
    var recipient = ""
    // Same ClassCastException guard as in the update check; the recipient falls back to the empty
    // default.
    try {
        recipient = prefs.getString("__EMAIL__", "") ?: ""
    } catch (exc: Exception) { exc.printStackTrace() }

    val recipients = Array<String?>(1) {recipient}
    // The authority string must match a FileProvider declared in the manifest, or getUriForFile
    // throws.
    val uri = FileProvider.getUriForFile(context, "nl.bravavia.file_provider", file)
    val text1 = context.getString(R.string.url_bravavia_backup)
    AppUtils.sendEmail(context, recipients, "BravaVia backup", text1, uri)

}

/** exportJsonBackup under the name the export job calls it by. */
suspend fun ExportJsonBackup(vm: ToolsViewModel) = vm.exportJsonBackup()
