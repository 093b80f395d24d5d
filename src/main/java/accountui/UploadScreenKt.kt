/*
 * Draws the upload screen as one status card for each of three upload targets held in the view
 * model's UI state. UploadScreen observes that state and passes each target's progress to
 * UploadContent, which decides from the progress flags which counts, errors, progress bar and
 * login button to show. When the user opens the account screen from a card and it returns
 * successfully with a website, that website is mapped back to a Vendor and the upload is retried
 * through the view model. A shared button asks the view model to clear errors when any card has an
 * error message.
 */
package accountui

import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import nl.bravavia.R
import nl.bravavia.ui.AccountActivity
import nl.bravavia.viewmodels.UploadViewModel
import nl.bravavia.viewmodels.UploadViewModel.UploadProgress
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus

import vendor.Vendor

// The progress object is the same mutable instance on every publish, so this card must never be
// skipped as unchanged.
@NonSkippableComposable
@Composable
fun UploadContent(uploadProgress: UploadProgress, retryUpload: (Vendor) -> Unit) {
    // Captured here because the click handler below needs a Context to build the Intent for the
    // account screen.
    val context = LocalContext.current

    // The account screen returns the website it was opened for, so that upload can be retried
    val accountLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == -1) {
            // -1 is the platform's RESULT_OK value. The "website" key matches the extra put on the
            // launching Intent, so a result with no data or no such string retries nothing.
            result.data?.extras?.getString("website")?.let { vendorName ->
                retryUpload(Vendor.fromWebsite(vendorName))
            }
        }
    }

    Column {
        Box(modifier = Modifier
            .clip(RoundedCornerShape(10))
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
        ) {
            // The single branch means a target that is not logged in and has nothing waiting shows
            // only an empty clipped white box.
            when {
                (uploadProgress.loggedIn || uploadProgress.toUpload > 0) ->
                {
                    Column(modifier = Modifier
                        .padding(8.dp)
                    ) {
                        Text(
                            text = uploadProgress.vendor.website,
                            style = MaterialTheme.typography.h5)

                        Text(text = stringResource(R.string.observations_to_upload) + " " + uploadProgress.toUpload)

                        // Counts appear only once something has been sent and the upload is ACTIVE
                        // or DONE. For example, DONE with sent = 5 shows the three counts but no
                        // progress bar, while ACTIVE with sent = 0 shows neither.
                        if (uploadProgress.status in arrayOf(UploadStatus.ACTIVE, UploadStatus.DONE) && uploadProgress.sent > 0)
                        {
                            Row {
                                Column {
                                    Text(text = stringResource(R.string.observations_sent))
                                    Text(text = stringResource(R.string.success))
                                    Text(text = stringResource(R.string.error))
                                }

                                Column(modifier = Modifier
                                    .padding(start = 8.dp))
                                {
                                    Text(
                                        text = uploadProgress.sent.toString(),
                                        modifier = Modifier.align(Alignment.End))

                                    Text(
                                        text = uploadProgress.succeeded.toString(),
                                        modifier = Modifier.align(Alignment.End))

                                    Text(
                                        text = uploadProgress.failed.toString(),
                                        modifier = Modifier.align(Alignment.End))
                                }
                            }

                            if (uploadProgress.status == UploadStatus.ACTIVE) {
                                Spacer(modifier = Modifier.height(8.dp))
                                LinearProgressIndicator()
                            }
                        }

                        // An error message supplied with the progress takes precedence. The
                        // generic password error is used only when that message is empty and
                        // loginFailed is set.
                        var errormsg = uploadProgress.errorMessage

                        if (errormsg.isEmpty() && uploadProgress.loginFailed)
                            errormsg = stringResource(R.string.password_error)

                        if (errormsg.isNotEmpty())
                            Text(
                                text = errormsg,
                                color = Color.Red)

                        // Inside this card, not being logged in implies toUpload > 0 because of
                        // the outer condition. So the "login" label covers every logged-out case,
                        // and the "edit username and password" label appears only when logged in
                        // with a failed login.
                        if (!uploadProgress.loggedIn || uploadProgress.loginFailed) {
                            OutlinedButton(onClick = {
                                val intent = Intent(context, AccountActivity::class.java)
                                intent.putExtra("website", uploadProgress.vendor.website)
                                accountLauncher.launch(intent)
                            }) {
                                if (!uploadProgress.loggedIn && uploadProgress.toUpload > 0)
                                    Text(text = stringResource(R.string.login))
                                else
                                    Text(text = stringResource(R.string.edit_username_password))
                            }
                        }
                    }
                }
            }
        }
    }

}

@Composable
fun UploadScreen(onNavigateBack: () -> Unit, model: UploadViewModel = viewModel()) {

    // Holds null until the LiveData has published a value, and recomposes this screen on each
    // later publish.
    val state = model.uiState.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.cr_background))
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.upload)) },
            navigationIcon = {
                IconButton(onClick = { onNavigateBack() }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            })

        Column(modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        )
        {
            val value = state.value
            // Before the first state arrives, only the top bar is drawn and the list stays empty.
            if (value != null) {
                // Each card forwards retries to the same view model method, passing the Vendor
                // that came back from the account screen.
                UploadContent(
                    uploadProgress = value.crbProgress,
                    retryUpload = { model.retryUpload(it) })

                UploadContent(
                    uploadProgress = value.geeseProgress,
                    retryUpload = { model.retryUpload(it) })

                UploadContent(
                    uploadProgress = value.grielProgress,
                    retryUpload = { model.retryUpload(it) })

                // One shared button serves all three cards. It appears if any target carries an
                // error message, and it disappears once clearErrors leaves all three messages
                // empty.
                if (value.crbProgress.errorMessage.isNotEmpty() || value.geeseProgress.errorMessage.isNotEmpty() || value.grielProgress.errorMessage.isNotEmpty()) {
                    OutlinedButton(onClick = { model.clearErrors() }) {
                        UploadScreen.retryUploadButton()
                    }
                }
            }
        }
    }
}
