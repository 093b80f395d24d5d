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

// Composable lambdas shared by the upload screen.
@Suppress("FunctionName")
object UploadScreen {
    /**
     * The body captures no state, so the instance is built once and reused, with no tracking.
     */
    val uploadObservationsButton = composableLambdaInstance(
        key = -1651694046,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // Runs unless the flags under mask 0xb equal 0x2 while the composer is skipping. mask1
            // 0x1fffe sets bits 1 to 16, so only text is applied.
            Text(
                text = stringResource(id = R.string.upload_observations, composer = composer),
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
     * Matches the other back icons, using the same skip test and the same flags.
     */
    val uploadBackButton = composableLambdaInstance(
        key = 536337088,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.skipping) {
            // changed 0x30 marks the constant contentDescription in bits 4 to 6. mask 12 leaves
            // modifier and tint at their defaults.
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
     * The RowScope parameter comes first, so the skip test reads mask 0x51 against 0x10.
     */
    val retryUploadButton = composableLambdaInstance(
        key = -2118609725,
        tracked = false
    ) { _: RowScope,
        composer: Composer,
        changed: Int ->
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // The label comes from the string resource alone. Every other Text parameter is left
            // to its default.
            Text(
                text = stringResource(id = R.string.retry_upload, composer = composer),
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
