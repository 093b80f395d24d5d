@file:JvmName("PrepareMailLauncher")

package app.clicks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.bravavia.coroutines.PrepareMailAction
import nl.bravavia.viewmodels.MailObsViewModel

/**
 * Starts the mail preparation in the view model's scope, for Java click handlers.
 */
fun launchPrepareMail(viewModel: MailObsViewModel): Job = viewModel.viewModelScope.launch {
    PrepareMailAction(viewModel)()
}
