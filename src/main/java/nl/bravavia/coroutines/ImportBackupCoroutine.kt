package nl.bravavia.coroutines

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.ToolsViewModel

//
// Checks that the chosen file looks like a JSON backup and reads it on the IO dispatcher.
//
suspend fun ImportBackupCoroutine(vm: ToolsViewModel, uri: Uri) {
    // postValue can be called from a background thread, and ImportJsonFileCoroutine runs this
    // whole function on the IO dispatcher.
    vm.mutableUiState.postValue(ToolsViewModel.UiState(
        status = "Opening backup file ...",
    ))

    val context = vm.getApplication<Application>()
    // A null display name, meaning nothing was picked or resolved, stops the import.
    val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        ?: run {
            vm.postStatus("No file chosen")
            return
        }

    // Needs at least 6 characters and the last 4 must be "json": "birds.json" passes, "a.json"
    // passes, "data.txt" fails.
    if (name.length < 6 || name.substring(name.length - 4) != "json") {
        vm.postStatus("Chosen file is not a BravaVia backup file")
        return
    }

    // A null result from the import is reported as no file chosen.
    withContext(Dispatchers.IO) { ReadJsonFileJob(vm, uri) }
        ?: vm.postStatus("No file chosen")
}
