/*
 * Builds an email about the selected observations and posts it to the UI as a send intent. The
 * recipient comes from default shared preferences. Each selected id is looked up through the
 * observation DAO, formatted into the body and followed by a separator line. The finished intent
 * goes to intentEvents, and the busy flag is cleared afterwards.
 */
package nl.bravavia.coroutines

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.zalbeto.model.UploadStatus
import kotlinx.coroutines.delay
import nl.bravavia.viewmodels.MainViewModel

//
// Browse through all zero or more selected ids and append this to the mail.
//
suspend fun EmailSelectionCoroutine(vm: MainViewModel) {
    val context = vm.getApplication<Application>()
    var sendTo = ""
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    try {
        // Any exception while reading is only printed, so sendTo keeps its initial value.
        sendTo = prefs.getString("__EMAIL__", "") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val addresses = arrayOf(sendTo)

    val intent = Intent(Intent.ACTION_SEND)
    val separator = "==================================="
    var message = "Dear ringer,\n\nI have observed these ringed birds:\n\n$separator"
    val subject = "Resighting of ringed bird"
    val newline = "\n"

    for (id in vm.currentSelectedIds()) {
        // Get observation of this id.
        val observation = vm.repository.observationDao.getObservation(id) ?: continue
        // Observations still marked MUST_UPLOAD are left out of the mail.
        if (observation.uploadStatus == UploadStatus.MUST_UPLOAD) continue
        message += formatObservation(observation, vm.repository)
        message += newline + separator
    }

    message += newline + newline + "I would highly appreciate receiving the life history of " +
            "these birds." + newline + newline + "This email was automatically created by " +
            "the BravaVia app: https://resighting.example/en/" + newline + newline

    intent.type = "message/rfc822"
    intent.putExtra(Intent.EXTRA_EMAIL, addresses)
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, message)

    vm.intentEvents.value = intent

    // Waits two seconds after posting the intent before clearing busyState.
    delay(2000)
    vm.busyState.value = false
}
