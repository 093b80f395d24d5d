/*
 * Builds an email send intent for the current observation and hands it to the view model. The
 * intent is addressed to the mail address stored in the preferences and has a fixed subject. Its
 * body wraps the observation's mail text in a fixed greeting and closing.
 */
package nl.bravavia.coroutines

import android.app.Application
import android.content.Intent
import nl.bravavia.viewmodels.MailObsViewModel
import preferences.PreferencesProvider

/** Build an email intent with the details of the ringed bird. */
class PrepareMailAction(private val viewModel: MailObsViewModel) {
	suspend operator fun invoke() {
		val preferences =
			PreferencesProvider.getPreferences(viewModel.getApplication<Application>())
		// The address stays empty when the preference is absent or null, or when reading it
		// throws, so the intent is still built.
		var mailAddress = ""
		try {
			mailAddress = preferences.getString("__EMAIL__", "") ?: ""
		} catch (e: Exception) {
			e.printStackTrace()
		}
		val mailAddresses = arrayOf(mailAddress)
		val intent = Intent(Intent.ACTION_SEND)
		val repository = viewModel.repository
		val observation = repository.currentObservation
		val subject = "Resighting of ringed bird"
		val newLine = "\n"
		var body = "Dear ringer,$newLine$newLine"
		body += "I have observed this ringed bird:$newLine"
		body += observation.toMailText(repository)
		// The upload note is added only when uploadedToSite holds text.
		if (viewModel.repository.currentObservation.uploadedToSite.isNotEmpty())
			body += newLine + "Observation is already uploaded to: " + viewModel.repository.currentObservation.uploadedToSite
		body += newLine + newLine
		body += "I would highly appreciate receiving the life history of this bird."
		body += newLine + newLine
		body += "This email was automatically created by the Waderlog app: "
		body += "https://waderlog.example/en/$newLine$newLine"
		// The rfc822 type asks for apps that handle email messages.
		intent.type = "message/rfc822"
		intent.putExtra(Intent.EXTRA_EMAIL, mailAddresses)
		intent.putExtra(Intent.EXTRA_SUBJECT, subject)
		intent.putExtra(Intent.EXTRA_TEXT, body)
		viewModel.mutableIntent.value = intent
	}
}
