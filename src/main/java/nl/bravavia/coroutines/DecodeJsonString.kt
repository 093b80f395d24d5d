/*
 * Parses the text of an imported JSON file and turns it into an import job. A leading '[' is read
 * as a list of observations, while '{' is read as a full backup whose goose lists are saved
 * through the repository before its observations are taken. Errors are posted with postStatus and
 * end in Unit; otherwise an ImportObservationsJob is returned.
 */
package nl.bravavia.coroutines

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.bravavia.models.BravaViaBackup
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.ToolsViewModel

suspend fun ToolsViewModel.decodeJsonString(text: String): Any {

    var status = ""
    if (text.isEmpty()) {
        postStatus("Selected file is empty")
        return Unit
    }

    var dataList = listOf<Observation>()
    var backup = BravaViaBackup()
    // Keys without a matching model field are skipped, and coerceInputValues replaces nulls or
    // unknown enum values with the property defaults.
    val json = Json(Json.Default) {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    try {
        // Only the first character is checked; leading whitespace falls into the else branch. The
        // empty check above keeps substring in range.
        when (text.substring(0, 1)) {
            "[" -> { dataList = json.decodeFromString(text)  }
            "{" -> { backup = json.decodeFromString(text) }
            else -> { postStatus("Not a valid json file") }
        }

    } catch (e: kotlinx.serialization.SerializationException)
    {
        // A non-empty message makes the check below post it and stop before anything is saved.
        status = e.message.toString()
        e.printStackTrace()
    }
    if (status.isNotEmpty()) {
        postStatus(status)
        return Unit
    }

    // A decoded '[' list that is empty also takes the backup branch, using the default
    // BravaViaBackup.
    if (dataList.isNotEmpty()) {
        Log.d("ToolsViewModel", "json String decoded, size = ${dataList.size} observations")
    } else {
        // import a complete backup
        // first import the lists of birds
        with(backup) {
            // The goose lists are saved before the observations, which are handed on afterwards.
            for (g in geeseOasList) {
                repository.saveGeeseOas(g)
            }
            for (g in geeseFamilyList) {
                repository.saveGeeseFamily(g)
            }
            for (g in geeseGroupList) {
                repository.saveGeeseGroup(g)
            }
        }
        // then import the list of observations
        dataList = backup.obsList
    }

    // The job is built on the IO dispatcher and returned as Any.
    return withContext(Dispatchers.IO) {
        ImportObservationsJob(dataList, this@decodeJsonString)
    }
}

/** decodeJsonString under the name the file reader calls it by. */
suspend fun importJsonBlock(text: String, vm: ToolsViewModel) = vm.decodeJsonString(text)
