package app.species

import android.view.View
import android.widget.Toast
import app.common.AppUtils
import nl.bravavia.R

/**
 * Leg8 buttons: kind 0 turns the selected position into a flag or back into a ring, kind 1 makes
 * the next colour tap choose the inscription colour of the selected position.
 */
class WidgetClickListener(private val fragment: Leg8Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val index = fragment.selectedIndex
        if (index < 0 || fragment.isRingLocked(index)) return
        when (kind) {
            0 -> {
                val model = fragment.viewModel5
                val ring = model.arrRing[index]
                ring.female = !ring.female
                model.updateCode()
                model.postRings()
            }
            else -> {
                AppUtils.hideKeyboard(v)
                Toast.makeText(fragment.requireActivity(), R.string.choose_inscription_color, Toast.LENGTH_SHORT).show()
                fragment.enteringCode = true
            }
        }
    }
}
