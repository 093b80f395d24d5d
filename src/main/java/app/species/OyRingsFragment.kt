/*
 * Restricts the Leg8Fragment ring screen to this ring type. It hides the flag, left-right switch
 * and inscription controls, and shows only colour buttons whose tag text occurs within "OYWGN". It
 * then selects ring 2.
 */
package app.species

import android.view.View

class OyRingsFragment : Leg8Fragment() {

    companion object {
        private const val title = "Oyc5Rings"
    }

    override fun getRingType(): String {
        return title
    }

    override fun onAfterSetup() {
        flagButton.visibility = View.INVISIBLE
        switchLeftRightBtn.visibility = View.INVISIBLE
        fragmentInscriptionColorBtn.visibility = View.INVISIBLE
        inscriptionBtn.visibility = View.INVISIBLE

        colorButtons.forEach {
            if ("OYWGN".contains(it.tag.toString())) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
        }

        // Positions 0, 1, 5 and 6 stop taking clicks; other ring buttons keep their clickability.
        ringButtons[0].isClickable = false
        ringButtons[1].isClickable = false
        ringButtons[5].isClickable = false
        ringButtons[6].isClickable = false

        viewModel5.selectRing(2)
    }
}
