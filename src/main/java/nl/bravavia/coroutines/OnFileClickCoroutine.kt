/*
 * On a downloadable file click, runs SetUiStateForFolderCoroutine with the file's name on the IO
 * dispatcher and suspends until that call returns.
 */
package nl.bravavia.coroutines

import app.zalbeto.model.DownloadableFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.ChooseDownloadableFileViewModel
import nl.bravavia.viewmodels.SetUiStateForFolderCoroutine

class OnFileClickCoroutine internal constructor( private val viewModel: ChooseDownloadableFileViewModel,  private val clickEvent: DownloadableFile) {
    suspend fun invokeSuspend() {
        val name = clickEvent.name
        withContext(Dispatchers.IO) {
            SetUiStateForFolderCoroutine(viewModel, name)()
        }
    }
}
