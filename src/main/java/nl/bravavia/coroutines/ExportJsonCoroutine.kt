package nl.bravavia.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.ToolsViewModel

//
// Create a JSON backup on the IO dispatcher.
//
suspend fun ExportJsonCoroutine(vm: ToolsViewModel) {
    // Keeps the backup file writing off the caller's thread.
    withContext(Dispatchers.IO) { ExportJsonBackup(vm) }
}
