package app.search

import androidx.compose.runtime.Composable
import nl.bravavia.ui.main.MainText

/** The text shown in place of an empty list. */
@Composable
internal fun TextLabelContent(label: String) {
        MainText(
            label
        )
}
