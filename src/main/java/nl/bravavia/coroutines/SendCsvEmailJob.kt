/*
 * Runs sendCsvBlock for the main view model on the IO dispatcher, suspending until it returns.
 */
package nl.bravavia.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.MainViewModel

suspend fun sendCsvEmailJob(vm: MainViewModel) {
    withContext(Dispatchers.IO) {
        sendCsvBlock(vm)
    }
}
