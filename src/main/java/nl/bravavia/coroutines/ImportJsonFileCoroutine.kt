/*
 * Runs ImportBackupCoroutine inside its own withContext call on the IO dispatcher.
 */
package nl.bravavia.coroutines

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.ToolsViewModel

suspend fun ImportJsonFileCoroutine(vm: ToolsViewModel, uri: Uri)
{
    withContext(Dispatchers.IO) { ImportBackupCoroutine(vm, uri) }
}
