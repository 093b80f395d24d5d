package app.species

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

/** Compose content for the family title and the back, done and clear labels. */
object RugComposables {
    val familyTitle: @Composable () -> Unit = {
        // The family and done labels use string resources, while the back and clear labels
        // pass fixed English text.
        Text(stringResource(R.string.family))
    }

    val backLabel: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            "Back",
        )
    }

    /** Content of a Button, so it runs in the button's row. */
    val doneLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.done))
    }

    val clearNumberLabel: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            "Clear number",
        )
    }

    val clearLabel: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Clear,
            "Clear",
        )
    }
}
