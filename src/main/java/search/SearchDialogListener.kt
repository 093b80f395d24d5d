package search

import android.content.DialogInterface
import app.species.LegFragment

/** "Yes" to "did you look for dots?": the observer looked for dots on the ring. */
class SearchDialogListener(private val kind: Int, private val owner: LegFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.viewModel.repository.currentObservation.lookDots = true
        dialog.dismiss()
    }
}
