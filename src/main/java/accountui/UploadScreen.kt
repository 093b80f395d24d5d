/*
 * Holds the composable lambdas for the upload screen's upload label, back arrow and retry label.
 * Each text lambda resolves a string resource during composition and passes it to Material Text
 * with every style argument unspecified or null, so colour and typography come from the
 * surrounding LocalContentColor and LocalTextStyle. Being vals on an object, each lambda is
 * created once and can be passed as button content. The lambdas draw content only; the upload and
 * retry actions belong to the components that host them.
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

// Composable lambdas shared by the upload screen.
@Suppress("FunctionName")
object UploadScreen {
    /**
     * Label for the main upload action. It wraps without a line limit, because maxLines is
     * Int.MAX_VALUE.
     */
    val uploadObservationsButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.upload_observations),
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
     * The contentDescription is the literal Back, read by accessibility services, rather than a
     * resource lookup.
     */
    val uploadBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * Label for trying the upload again. Like the others, it leaves colour unspecified and
     * inherits it from its container.
     */
    val retryUploadButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.retry_upload),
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
}
