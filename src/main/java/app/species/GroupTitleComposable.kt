/*
 * Shows the R.string.group string resource as plain Compose text.
 */
package app.species

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

@Composable
fun GroupTitleComposable() {
    Text(stringResource(R.string.group))
}
