/*
 * Collects reusable composable lambdas: text labels read from string resources, and a back-arrow
 * icon. Two of the labels take a RowScope receiver, so they fit row-scoped content slots such as a
 * Material button's content. The other lambdas fit plain composable slots.
 */
package accountui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

object LoginComposables {
    val accountDetailsLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.account_details),
        )
    }

    val checkUsernameLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.check_username_password),
        )
    }

    val removeUsernameLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.remove_username_password),
        )
    }

    val passwordLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.password),
        )
    }

    /**
     * A null contentDescription means accessibility services do not announce this icon.
     */
    val backIconLabel: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_arrow_back_24),
            contentDescription = null,
        )
    }
}
