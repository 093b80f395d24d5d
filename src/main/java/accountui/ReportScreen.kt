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

// Composable lambdas shared by the report screen.
@Suppress("FunctionName")
object ReportScreen {
    /**
     * The body captures no state, so the instance is built once, left untracked, and shared by
     * every caller of the report screen.
     */
    val reportObservationsText = composableLambdaInstance(
        key = 240141351,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // Runs unless the flags under mask 0xb equal 0x2 while the composer is skipping. The
            // else branch keeps the stored group by skipping to its end. mask1 0x1fffe sets bits 1
            // to 16, one for each parameter after text, so those take Text's defaults.
            Text(
                text = stringResource(id = R.string.report_observations, composer = composer),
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
     * Uses the same skip test as the title text. The instance holds no captured state and is
     * reused.
     */
    val reportBackButton = composableLambdaInstance(
        key = -955233467,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // changed 0x30 writes 0b011 into bits 4 to 6, the slot for contentDescription, which
            // is a constant string. mask 12 sets bits 2 and 3, so modifier and tint fall back to
            // their defaults.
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
     * RowScope comes first here, so the skip test reads mask 0x51 against 0x10 rather than 0xb
     * against 0x2.
     */
    val markAllReportedButton = composableLambdaInstance(
        key = 1962864504,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // Only the text argument is applied, and mask1 leaves the rest of Text's parameters at
            // their defaults.
            Text(
                text = stringResource(id = R.string.mark_all_reported, composer = composer),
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
}
