package search

import android.app.Activity
import android.content.DialogInterface

/** "Discard" in the unsaved-changes dialog: closes the screen without saving. */
class DiscardChoiceListener(private val kind: Int, private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
