/*
 * Specializes Leg8Fragment for the ring code it returns. After setup it hides the flag,
 * side-switch and inscription colour buttons, and shows only those colour buttons whose tag occurs
 * in "OYWGRNLB". It also sets which ring buttons can be clicked and preselects ring 2 through
 * viewModel5. Selecting ring 3 or 8 shows colour buttons 2, 3 and 10, while 4 or 9 hides them. The
 * inscription dialog opens only for rings 3 and 8; any other selection shows a toast.
 */
package app.species

import android.view.View
import android.widget.Toast
import nl.bravavia.R

class InscriptionPanelFragment : Leg8Fragment() {

    private val ringCode = "OycStex"

    override fun getRingType(): String {
        return ringCode
    }

    override fun onAfterSetup() {
        flagButton.visibility = View.INVISIBLE
        switchLeftRightBtn.visibility = View.INVISIBLE
        fragmentInscriptionColorBtn.visibility = View.INVISIBLE
        leg8ColorButtons.forEach {
            // This is a substring test, so a multi-character tag such as "WG" also counts as
            // visible.
            if ("OYWGRNLB".contains(it.tag.toString())) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }
        // Only these six buttons are changed; the others keep whatever clickability the base setup
        // gave them.
        ringButtons[1].setClickable(false)
        ringButtons[6].setClickable(false)
        ringButtons[3].setClickable(true)
        ringButtons[4].setClickable(true)
        ringButtons[8].setClickable(true)
        ringButtons[9].setClickable(true)

        viewModel5.selectRing(2)
    }

    override fun updateButtonState(selectedButton: Int) {
        // The base class updates first, so these visibility changes override its result; other
        // indexes leave colour buttons 2, 3 and 10 as the base set them.
        super.updateButtonState(selectedButton)
        when (selectedButton) {
            3, 8 -> {
                leg8ColorButtons[2].setVisibility(View.VISIBLE)
                leg8ColorButtons[3].setVisibility(View.VISIBLE)
                leg8ColorButtons[10].setVisibility(View.VISIBLE)
            }
            4, 9 -> {
                leg8ColorButtons[2].setVisibility(View.INVISIBLE)
                leg8ColorButtons[3].setVisibility(View.INVISIBLE)
                leg8ColorButtons[10].setVisibility(View.INVISIBLE)
            }
        }
    }

    override fun showInscriptionDialog() {
        // Used as an expression whose value is Unit in both branches.
        return when (selectedIndex) {
            3, 8 -> super.showInscriptionDialog()
            else -> Toast.makeText(context, R.string.no_inscription_in_bottom_ring, Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
