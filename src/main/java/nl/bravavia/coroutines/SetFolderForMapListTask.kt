/*
 * Fetches the maps of a folder on the IO dispatcher and posts them to mutableFileList.
 */
package nl.bravavia.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.ConfigViewModel

suspend fun ConfigViewModel.setFolderForMapList(folder: String) {
    withContext(Dispatchers.IO) {
        mutableFileList.postValue(repository.speciesLoader.getMaps(folder))
    }
}
