package accountui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.bravavia.R

// Composable lambdas shared by the upload screen.
@Suppress("FunctionName")
object UploadScreen {
    val uploadObservationsButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.upload_observations),
        )
    }

    val uploadBackButton: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    val retryUploadButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.retry_upload),
        )
    }
}
