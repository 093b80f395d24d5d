/*
 * Starts a mail intent through a chooser titled with R.string.send_mail, launched from the given
 * MailObsActivity.
 */
package accountui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import nl.bravavia.R
import nl.bravavia.ui.MailObsActivity

class MailIntentHandler(private val activity: MailObsActivity): (Intent) -> Unit {
    override fun invoke(mailIntent: Intent) {
        try {
            activity.startActivity(Intent.createChooser(mailIntent, activity.getString(R.string.send_mail)))
        } catch (ex: ActivityNotFoundException) {
            // If no app can handle the intent, a short toast appears instead of a crash.
            Toast.makeText(activity, R.string.no_email_client, Toast.LENGTH_SHORT).show()
        }
    }
}
