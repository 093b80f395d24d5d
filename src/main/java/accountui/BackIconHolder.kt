/*
 * Holds one back-arrow icon composable as a lambda, with no content description, so it can be
 * passed wherever an icon slot is expected.
 */
package accountui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.bravavia.R

object BackIconHolder {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_arrow_back_24),
            contentDescription = null
        )
    }
}
