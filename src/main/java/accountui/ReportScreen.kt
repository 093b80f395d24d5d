/*
 * Holds the composable lambdas for the report screen's title, back arrow and mark-all-reported
 * label. Each text lambda resolves a string resource during composition and passes it to Material
 * Text with every style argument unspecified or null, so the look comes from the surrounding theme
 * and content colour. Being vals on an object, each lambda is created once and can be handed to a
 * button or top bar as slot content. These lambdas only draw content; any click behaviour comes
 * from the hosting component.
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

// Composable lambdas shared by the report screen.
@Suppress("FunctionName")
object ReportScreen {
    /**
     * The screen title. Since maxLines is Int.MAX_VALUE, it wraps instead of being cut off, unless
     * the parent limits its height.
     */
    val reportObservationsText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.report_observations),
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
     * The contentDescription is the literal Back, which accessibility services read out, rather
     * than a string resource.
     */
    val reportBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * Label only. Marking items as reported is handled by whatever button shows this.
     */
    val markAllReportedButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.mark_all_reported),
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
