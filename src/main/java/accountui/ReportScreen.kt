package accountui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

// Composable lambdas shared by the report screen.
@Suppress("FunctionName")
object ReportScreen {
    val reportObservationsText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.report_observations),
        )
    }

    val reportBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    val markAllReportedButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.mark_all_reported),
        )
    }
}
