package app.common

import android.app.Activity
import android.app.AlertDialog
import nl.bravavia.R

object AppConstants {
    /** Dialog id of the help text behind an input view's label. */
    const val DIALOG_INT_HELP = 1
}

/**
 * Shows the dialog with the given id: DIALOG_INT_HELP shows the label as title and its hint as
 * text. An empty hint shows nothing.
 */
fun Activity.showDialog(id: Int, title: String, message: String) {
    if (id == AppConstants.DIALOG_INT_HELP && message.isNotEmpty()) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
