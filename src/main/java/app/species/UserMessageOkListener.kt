/*
 * Passes the pressed button to the view model as the answer to the message's question, then closes
 * the dialog.
 */
package app.species

import android.content.DialogInterface
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.viewmodels.ObservationViewModel

/** The positive button of a message dialog: answers its question. */
class UserMessageOkListener(
    private val activity: ObservationActivity,
    private val message: ObservationViewModel.UserMessage,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.askQuestion(message.questionType, which)
        // Uses dismiss rather than cancel, so the dialog's cancel listener does not run.
        dialog.dismiss()
    }
}
