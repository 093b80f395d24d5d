/*
 * Hosts the tools screen inside the shared frame and owns a document picker whose chosen file is
 * logged, then imported as JSON by the view model.
 */
package nl.bravavia.ui

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.common.SharedBase
import kotlinx.coroutines.launch
import nl.bravavia.viewmodels.ToolsViewModel
import util.ContentQueries

class ToolsActivity : SharedBase() {
    private val viewModel: ToolsViewModel by viewModels()

    /**
     * Registered as a field initializer, so the registration happens before the activity starts; a
     * cancelled pick yields a null URI and does nothing.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { fileUri ->
        fileUri?.let {
            Log.d("ToolsActivity", "fileUri: $it")
            Log.d("ToolsViewModel", "onImportJsonClick, fileUri: ${it.path}")
            // Looks up the file's display-name column through the content resolver, only for
            // logging.
            Log.d("ToolsViewModel", "fileName: ${ContentQueries.queryString(viewModel.getApplication<Application>(), it, "_display_name")}")
            // The import itself runs in the view model's scope
            viewModel.viewModelScope.launch {
                viewModel.importJson(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ScreenFrame {
                ToolsScreenContent(this@ToolsActivity)
            }
        }
    }

    companion object
}
