/*
 * Draws a filled back-arrow icon with "Back" as its accessibility content description.
 */
package app.species

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
fun BackButtonComposable() {
    Icon(Icons.Filled.ArrowBack, "Back")
}
