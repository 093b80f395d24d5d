/*
 * Holds two reusable composable lambdas: a label showing the flock-size string resource, and a
 * clear icon whose content description reads "Back" for accessibility services.
 */
package app.species

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

object FlockSizeComposables {

    /**
     * Reads the string resource at composition, so it follows the current locale.
     */
    val flockSizeLabel = @Composable {
        Text(
            text = stringResource(R.string.flock_size)
        )
    }

    // Back button icon
    val backButtonContent = @Composable {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Back"
        )
    }
}
