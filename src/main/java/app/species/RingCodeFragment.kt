package app.species

import android.view.View

class RingCodeFragment : Leg8Fragment() {

    companion object

    val keyString = "Oyc1Tib"

    /**
     * subSequence(1, 2) reads the second character, so ringCodeTxt must hold at least two
     * characters or this throws.
     */
    override fun onLegUpdated() {

        // Hide the inscription button for an "L" ring at position 1 or an "R" ring at position 6
        inscriptionBtn.setVisibility(
            if (
                (ringCodeTxt.text.subSequence(1, 2).toString() == "L" && selectedIndex == 1) ||
                (ringCodeTxt.text.subSequence(1, 2).toString() == "R" && selectedIndex == 6)
            )
                View.INVISIBLE else View.VISIBLE
        )

    }

    override fun getRingType(): String =
        keyString

    override fun onAfterSetup() {
        oldColorBtn.setVisibility(View.INVISIBLE )
        removeRingBtn.setVisibility(View.INVISIBLE)
        ringColorBtn.setVisibility(View.INVISIBLE)
        // Ring buttons 4 and 9 stay visible but cannot be tapped. ringButtons needs at least ten
        // entries.
        ringButtons[4].setClickable(false)
        ringButtons[9].setClickable(false)

        // Only the colours whose tag is listed stay visible
        colorButtons.forEach { button ->
            when ("YGRPN".contains(button.tag.toString())) {
                // Tags are matched with contains, so any substring of the listed letters also
                // counts.
                true -> {
                    button.setVisibility(View.VISIBLE)
                }

                else -> {
                    button.setVisibility(View.INVISIBLE)
                }
            }
        }

        viewModel5.selectRing(2)
        selectKnee(1)
    }
}
