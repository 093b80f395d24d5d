package accountui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import nl.bravavia.R

// Composable lambdas shared by the data tools screen.
@Suppress("FunctionName")
object DataToolsScreen {
    /**
     * The body reads only a string resource, so the instance is untracked and created once when
     * the object is first used.
     */
    val dataToolsText = composableLambdaInstance(
        key = 661260550,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // Redrawn unless the flags under mask 0xb equal 0x2 while the composer is skipping.
            // mask1 0x1fffe sets bits 1 to 16, so every argument after text takes Text's default.
            Text(
                text = stringResource(id = R.string.data_tools, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * Uses the same pattern as the other back icons. The skip test and flags are identical, and
     * only the key differs.
     */
    val dataToolsBackButton = composableLambdaInstance(
        key = 1783006888,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // changed 0x30 places 0b011 in bits 4 to 6, marking the constant contentDescription.
            // mask 12 sets bits 2 and 3, so modifier and tint keep their defaults.
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = null, tint = Color.Unspecified, composer = composer,
                changed = 0x30,
                mask = 12
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * This lambda receives a RowScope first, which is why its skip test compares mask 0x51 with
     * 0x10.
     */
    val backupExplanationText = composableLambdaInstance(
        key = 322983484,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // Text comes from a string resource looked up through the composer on each run. The
            // remaining parameters fall to defaults through mask1.
            Text(
                text = stringResource(id = R.string.backup_explanation, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * Uses the same RowScope skip test as the other row lambdas in this object. The instance is
     * shared and untracked.
     */
    val exportToBackupButton = composableLambdaInstance(
        key = -784373581,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The label comes only from the string resource. Bits 1 to 16 of mask1 leave every
            // styling parameter at Text's default.
            Text(
                text = stringResource(id = R.string.export_to_backup, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * Same shape as the export button, with only the key and string resource changed.
     */
    val importFromBackupButton = composableLambdaInstance(
        key = -611959500,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // Apart from text, every parameter takes its default because of mask1 0x1fffe.
            Text(
                text = stringResource(id = R.string.import_from_backup, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * This is the only label here that sets a colour. Its flags and mask differ from its
     * neighbours.
     */
    val deleteAllButton = composableLambdaInstance(
        key = -439545419,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // changed 384 is 0x180, which writes 0b011 into bits 7 to 9, the slot for color, the
            // third parameter. mask1 0x1fffa is 0x1fffe with bit 2 cleared, so Color.Red is
            // applied instead of the default.
            Text(
                text = stringResource(id = R.string.action_delete_all, composer = composer),
                modifier = null, color = Color.Red,
                fontSize = TextUnit.Unspecified,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 384,
                mask0 = 0,
                mask1 = 0x1fffa
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * Uses the plain RowScope label pattern, with no colour override, so it keeps the default
     * colour.
     */
    val deleteButton = composableLambdaInstance(
        key = 1580944941,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // Only text is supplied. mask1 sends the rest of the parameters to their defaults.
            Text(
                text = stringResource(id = R.string.delete, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * Same shape as deleteButton, with only the key and string resource differing.
     */
    val cancelButton = composableLambdaInstance(
        key = -1190259733,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The default mask leaves styling to Text, so only the resource string is passed
            // through.
            Text(
                text = stringResource(id = R.string.cancel, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        } else
            composer.skipToGroupEnd()
    }

    /**
     * There is no RowScope parameter here, so the skip test uses mask 0xb against 0x2.
     */
    val removeAllObservationsButton = composableLambdaInstance(
        key = 1409609914,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping)
            // The if branch has no braces. Text is the single expression it runs, and the else
            // branch skips the group.
            Text(
                text = stringResource(id = R.string.remove_all_observations, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null, composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        else
            composer.skipToGroupEnd()
    }

    /**
     * The confirmation text uses the same two-parameter skip test as the other non-row lambdas.
     */
    val removeAllConfirmText = composableLambdaInstance(
        key = -2123476071,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // Only the resource string is applied, and mask1 0x1fffe leaves every other parameter
            // at Text's default.
            Text(
                text = stringResource(id = R.string.sure_remove_all_observations, composer = composer),
                modifier = null,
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
                softWrap = false,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                mask0 = 0,
                mask1 = 0x1fffe
            )
        }
        else
            composer.skipToGroupEnd()
    }
}
