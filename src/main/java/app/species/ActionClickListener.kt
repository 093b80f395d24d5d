package app.species

import android.view.View

/** Leg8 buttons: kind 0 clears all rings, kind 1 opens the inscription dialog. */
class ActionClickListener(private val fragment: Leg8Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.setupViews()
            else -> fragment.showInscriptionDialog()
        }
    }
}
