/*
 * Builds the data tools screen in Jetpack Compose, with a back action and buttons to open the
 * backup page, export JSON, ask the caller for a backup file, and delete all observations after
 * confirmation. Below the buttons it shows import progress, status and error text from the view
 * model's LiveData state. Export and deletion run in the view model's coroutine scope, while the
 * dialog's visibility lives in remembered local state.
 */
package accountui

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.AppUtils
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.coroutines.deleteAllObservations
import nl.bravavia.viewmodels.ToolsViewModel

@Composable
fun showImportProgress(importProgress: ToolsViewModel.ImportProgress) {
    // Animates toward the reported fraction rather than jumping, so an update from 0.2 to 0.5
    // slides the bar using the default progress animation spec.
    val progress by animateFloatAsState(
        targetValue = importProgress.progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // Counts are shown as reported, and timeLeft is printed as seconds with no conversion
        // here.
        Text(
            "Added ${importProgress.added}\nUpdated ${importProgress.updated}" +
            "\nSkipped ${importProgress.skipped}\nof total ${importProgress.totalObsInFile}" +
            "\nTime left: ${importProgress.timeLeft} seconds"
        )
        Spacer(modifier = Modifier.height(8.dp))
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * The caller supplies navigation and file picking, and the view model defaults to the one that
 * viewModel() resolves for the current owner.
 */
@Composable
fun toolsScreen(
    onNavigateBack: () -> Unit,
    getBackupFile: () -> Unit,
    model: ToolsViewModel = viewModel()
) {

    // Reading the LiveData through observeAsState makes this screen recompose whenever the view
    // model emits a new state.
    val uiState = model.uiState.observeAsState().value
    // Dialog visibility survives recomposition but starts hidden, and only the delete button sets
    // it to true.
    val showDialog = remember { mutableStateOf(false) }

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            title = { DataToolsScreen.toolsTitle() },
            navigationIcon = {
                IconButton(
                    onClick = {
                        onNavigateBack()
                    }
                ) {
                    DataToolsScreen.dataToolsBackButton()
                }
            }
        )
        // Context and the URL are read here because LocalContext and stringResource are composable
        // reads and cannot be called inside the onClick lambda.
        val context = LocalContext.current
        val backupUrl = stringResource(R.string.url_bravavia_backup)
        Button(
            onClick = {
                AppUtils.openUrl(context, backupUrl)
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp, 32.dp, 8.dp, 8.dp)
        ) {
            DataToolsScreen.backupExplanationText()
        }
        // Export runs in viewModelScope, so it is tied to the view model's lifetime rather than to
        // this composable staying on screen.
        Button(
            onClick = {
                Log.d("ToolsViewModel", "onExportJsonClick")
                model.viewModelScope.launch {
                    model.exportJson()
                }
            },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp, 32.dp, 8.dp, 8.dp)
        ) {
            DataToolsScreen.exportToBackupButton()
        }
        // File selection is left entirely to the caller, and this screen starts no import itself.
        Button(
            onClick = { getBackupFile() },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp, 32.dp, 8.dp, 8.dp)
        ) {
            DataToolsScreen.importFromBackupButton()
        }
        // Only opens the confirmation dialog, and deletion waits for the dialog's confirm button.
        Button(
            onClick = { showDialog.value = true },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp, 32.dp, 8.dp, 8.dp)
        ) {
            DataToolsScreen.deleteAllButton()
        }

        // observeAsState without an initial value yields null until the LiveData has emitted, so
        // nothing below is drawn before that.
        if (uiState != null) {
            // The progress block appears only while importProgress is non-null.
            uiState.importProgress?.let {
                showImportProgress(uiState.importProgress)
            }

            // An empty status or error string means there is nothing to show, so each line is
            // drawn only when it has text.
            if (uiState.status.isNotEmpty()) {
                Text(uiState.status, modifier = Modifier.padding(8.dp))
            }
            if (uiState.error.isNotEmpty()) {
                Text(uiState.error, modifier = Modifier.padding(8.dp), color = Color.Red)
            }
        }
        // Dismissing, cancelling and confirming all close the dialog by resetting the same flag.
        if (showDialog.value) {
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showDialog.value = false
                            model.viewModelScope.launch {
                                // The flag is cleared before deletion is launched, so the dialog
                                // closes at once while deletion continues in viewModelScope.
                                model.deleteAllObservations()
                            }

                        },
                        colors = ButtonDefaults.buttonColors(Color.Red, Color.White)
                    ) { DataToolsScreen.deleteButton() }
                },
                dismissButton = {
                    TextButton(onClick = { showDialog.value = false }) {
                        DataToolsScreen.cancelButton()
                    }
                },
                title = { DataToolsScreen.removeAllTitle() },
                text = { DataToolsScreen.removeAllConfirmText() }
            )
        }
    }

}
