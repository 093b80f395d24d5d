/*
 * Builds the folder listing used to choose downloadable map files and posts it as the view model's
 * UI state. If the named folder is not found, it falls back to "world". The folder's parent, if
 * any, comes first and is marked as parent, followed by the folder's own entries. Any entry whose
 * name already appears as the first value of a pair in the view model's map files is flagged as
 * downloaded.
 */
package nl.bravavia.viewmodels

import java.util.ArrayList

import app.zalbeto.model.DownloadableFile

class SetUiStateForFolderCoroutine(private val viewModel: ChooseDownloadableFileViewModel, private val folderName: String) {
    suspend operator fun invoke() {
        viewModel.repository.apply {
            var selectedFolder = speciesLoader.findMap(folderName)
            if( selectedFolder == null )
                selectedFolder = speciesLoader.findMap("world")
            // If neither lookup finds a folder, nothing is posted and the previous UI state stays.
            selectedFolder?.let { folder ->
                val listOfFilesAndFolders = ArrayList<DownloadableFile>()
                folder.parentName?.let { parentName ->
                    speciesLoader.findMap(parentName)?.let { parentFolder ->
                        parentFolder.isParent = true
                        // Added before the folder's own entries, so the parent is always the first
                        // item in the list.
                        listOfFilesAndFolders.add(parentFolder)
                    }
                }
                listOfFilesAndFolders += speciesLoader.listMaps(folder.name)

                // mark the entries of which a map file is already present
                val iterator = listOfFilesAndFolders.listIterator()
                while (iterator.hasNext()) {
                    val map = iterator.next()
                    // The match is on name alone, against the first value of each mapFiles pair.
                    if (viewModel.mapFiles.any { it.first == map.name }) {
                        map.isDownloaded = true
                        iterator.set(map)
                    }
                }
                val uiState = ChooseDownloadableFileViewModel.UiState(
                    directory = folder,
                    fileList = listOfFilesAndFolders,
                )
                viewModel.mutableUiState.postValue(uiState)
            }
        }
    }
}
