/*
 * Provides the vertical three-dot icon for a more-actions menu, stored once as a composable lambda
 * that MoreIcon calls.
 */
package app.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

@Composable
fun MoreIcon() = MoreActionsComposables.moreActionsComposable()

object MoreActionsComposables {

    // The content description is what accessibility services read out for the icon.
    val moreActionsComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "More actions"
        )
    }
}
