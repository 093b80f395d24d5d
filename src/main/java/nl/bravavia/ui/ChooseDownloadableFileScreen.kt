/*
 * Shows a file chooser whose title and list come from the view model's `uiState` LiveData, and
 * hands the user's choice back by writing a result `Intent` into `mutableFileResult`. `FileList`
 * lays out one `FileItem` per entry. Each item picks its leading icon with `FileIcon` and its
 * trailing icon with `FileStatusIcon`, both from `isParent`, `hasUrl()` and `isDownloaded`.
 * Tapping an entry with a URL sets a success result, and tapping an entry without one starts a
 * coroutine on the view model's scope. The back button sets a failure result through
 * `ReturnFailureAction`.
 */
package nl.bravavia.ui

import accountui.BackIconHolder
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import nl.bravavia.coroutines.OnFileClickCoroutine
import app.zalbeto.model.DownloadableFile
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.ChooseDownloadableFileViewModel
import theme.AppTheme

@Composable
fun ChooseDownloadableFileScreen(model: ChooseDownloadableFileViewModel = viewModel()) {
    // `observeAsState` yields null until the LiveData has a value, so every read below falls back
    // to a default.
    val uiState = model.uiState.observeAsState()

    Column {
        TopAppBar(
            title = {
                Text("Download ${uiState.value?.directory?.name ?: "world"} files")
            },
            navigationIcon = {
                IconButton(onClick = ReturnFailureAction(model), content = BackIconHolder.backIconLambda)
            }
        )
        // Before any state arrives the list is simply empty rather than failing.
        FileList(uiState.value?.fileList ?: emptyList()) {
            Log.d("ChooseDLFileViewModel", "onFileClick: " + it.name)

            if (it.hasUrl()) {
                // A file that is already downloaded is ignored: no result is set and the screen
                // stays open.
                if (it.isDownloaded) return@FileList

                val returnIntent = Intent()
                // This `putExtra` call only compiles if `DownloadableFile` is `Parcelable` or
                // `Serializable`, so the receiver reads it back under the "downloadableFile" key.
                returnIntent.putExtra("downloadableFile", it)
                returnIntent.putExtra("success", true)
                // Assigning the value notifies the observers of `mutableFileResult` with the
                // success result.
                model.mutableFileResult.value = returnIntent
            } else {
                // Entries without a URL are directories; open them asynchronously
                model.viewModelScope.launch { OnFileClickCoroutine(model, it).invokeSuspend() }
            }
        }
    }
}

@Composable
fun FileItem(downloadableFile: DownloadableFile, onClick: (DownloadableFile) -> Unit = NoOpFileClick) {
    // Only entries with a URL show a size, for example "map (2048B)". Directories show just their
    // name.
    val itemText: String = if (downloadableFile.hasUrl())
        "${downloadableFile.name} (${downloadableFile.size}B)"
    else downloadableFile.name

    Row(modifier = Modifier
        .padding(12.dp)
        .clickable {
            onClick(downloadableFile)
        }
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FileIcon(downloadableFile)
        Text(itemText, modifier = Modifier.padding(12.dp))
        FileStatusIcon(downloadableFile)
    }
}

@Composable
fun FileList(files: List<DownloadableFile>, onFileClick: (DownloadableFile) -> Unit) {
    LazyColumn {
        items(files) { file ->
            FileItem(file, onFileClick)
        }
    }
}

@Composable
fun FileIcon(downloadableFile: DownloadableFile) {
    // Order matters: `isParent` is tested first, so a parent entry shows the back arrow rather
    // than the folder icon.
    val resource = when {
        downloadableFile.isParent -> R.drawable.ic_baseline_arrow_back_24
        !downloadableFile.hasUrl() -> R.drawable.ic_baseline_folder_24
        else -> R.drawable.ic_baseline_map_24
    }
    // A null content description leaves the icon without a label for accessibility services.
    Icon(painterResource(resource), null)
}

@Composable
fun ScreenFrame(content: @Composable () -> Unit) {
    // Wrapping content in `AppTheme` and a `Surface` gives Material components the theme's colours
    // and background.
    AppTheme {
        Surface {
            content()
        }
    }
}

@Composable
fun FileStatusIcon(downloadableFile: DownloadableFile) {
    val resource = when {
        // Parent entries get no status icon at all: `return` leaves the composable before any
        // `Icon` is emitted.
        downloadableFile.isParent -> return
        // `isDownloaded` is checked before `hasUrl()`, so a downloaded file shows the done icon
        // instead of the download icon.
        downloadableFile.isDownloaded -> R.drawable.ic_baseline_file_download_done_24
        downloadableFile.hasUrl() -> R.drawable.ic_baseline_file_download_24
        !downloadableFile.hasUrl() && !downloadableFile.isParent -> R.drawable.ic_baseline_arrow_forward_24
        else -> return
    }
    Icon(painterResource(resource), null)
}
