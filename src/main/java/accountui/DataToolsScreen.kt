package accountui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

// Composable lambdas shared by the data tools screen.
@Suppress("FunctionName")
object DataToolsScreen {
    val dataToolsText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.data_tools),
        )
    }

    val dataToolsBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    val backupExplanationText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.backup_explanation),
        )
    }

    val exportToBackupButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.export_to_backup),
        )
    }

    val importFromBackupButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.import_from_backup),
        )
    }

    /**
     * This is the only label here that sets a colour.
     */
    val deleteAllButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.action_delete_all),
            color = Color.Red,
        )
    }

    val deleteButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete),
        )
    }

    val cancelButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
        )
    }

    val removeAllObservationsButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.remove_all_observations),
        )
    }

    val removeAllConfirmText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.sure_remove_all_observations),
        )
    }

    /** The tools screen's title. */
    @Composable
    fun toolsTitle() = dataToolsText()

    /** The title of the delete-all dialog. */
    @Composable
    fun removeAllTitle() = removeAllObservationsButton()
}
