/*
 * Shows the given string as plain Compose text.
 */
package app.species

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun LabelComposable(text: String) {
    Text(text)
}
