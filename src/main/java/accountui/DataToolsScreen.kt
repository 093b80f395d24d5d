/*
 * Holds the composable lambdas that draw the data tools screen's labels: the title, a back arrow,
 * the backup explanation, export and import labels, delete and cancel labels, and the
 * remove-all-observations label with its confirmation text. Each text lambda looks up a string
 * resource and passes it to Material Text with every style argument left unspecified or null, so
 * colour and style come from the surrounding LocalContentColor and LocalTextStyle. Because they
 * are vals on an object, each lambda is created once and can be passed as slot content to buttons
 * or dialogs. The two functions at the end call existing lambdas, so a title and its matching
 * label always show the same string.
 */
package accountui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import nl.bravavia.R

// Composable lambdas shared by the data tools screen.
@Suppress("FunctionName")
object DataToolsScreen {
    /**
     * The screen title, which toolsTitle also calls, so editing this changes both. stringResource
     * is read during composition, so the text follows the current locale.
     */
    val dataToolsText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.data_tools),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * The contentDescription is the literal Back, which accessibility services read out. Unlike
     * the other labels, it is not looked up from string resources.
     */
    val dataToolsBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * Longer explanatory text. With maxLines at Int.MAX_VALUE it wraps onto as many lines as it
     * needs, and Clip only cuts it if the parent limits its height.
     */
    val backupExplanationText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.backup_explanation),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * Only the label is drawn here. The export action itself belongs to whatever button hosts this
     * content.
     */
    val exportToBackupButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.export_to_backup),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * Only the label is drawn here. The import action is wired up by the hosting button.
     */
    val importFromBackupButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.import_from_backup),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * This is the only label here that sets a colour.
     */
    val deleteAllButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.action_delete_all),
            color = Color.Red,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * Unlike deleteAllButton, this keeps Color.Unspecified, so it takes the colour of its
     * surrounding content.
     */
    val deleteButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * Label for dismissing a dialog without acting.
     */
    val cancelButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * removeAllTitle also calls this, so the button and the dialog title share one string
     * resource.
     */
    val removeAllObservationsButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.remove_all_observations),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /**
     * Body text of the remove-all dialog, shown between its title and its buttons.
     */
    val removeAllConfirmText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.sure_remove_all_observations),
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
        )
    }

    /** The tools screen's title. */
    @Composable
    fun toolsTitle() = dataToolsText()

    /** The title of the delete-all dialog. */
    @Composable
    fun removeAllTitle() = removeAllObservationsButton()
}
