package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.bravavia.R

/**
 * The app's Compose theme: the colours of the View theme (colorPrimary, colorPrimaryDark,
 * colorAccent). Most screens use Material 2; a few parts of the main screen use Material 3, so
 * both themes get the same colours.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val primary = colorResource(R.color.colorPrimary)
    val primaryDark = colorResource(R.color.colorPrimaryDark)
    val accent = colorResource(R.color.colorAccent)
    MaterialTheme(
        colors = lightColors(
            primary = primary,
            primaryVariant = primaryDark,
            secondary = accent,
            onPrimary = Color.White,
            onSecondary = Color.White
        )
    ) {
        androidx.compose.material3.MaterialTheme(
            colorScheme = lightColorScheme(
                primary = primary,
                secondary = accent,
                onPrimary = Color.White,
                onSecondary = Color.White
            ),
            content = content
        )
    }
}
