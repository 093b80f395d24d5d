/*
 * Shows a neck ring as two coloured text views filled from a three-character inscription.
 * setInscription splits the text across the two views. setRingColor colours them, may set the NECK
 * picture and rotates the second view for one species. Both rely on views bound in onViewCreated.
 */
package app.species

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.zalbeto.model.RingColour
import app.common.AppUtils
import nl.bravavia.R

class NeckRingFragment : NeckFragment() {
    override val layoutId: Int get() {
        return R.layout.new_neck3_fragment
    }

    override val maxLength: Int get() {
        return NUM_CHARACTERS
    }

    /**
     * Bound in onViewCreated; calling setInscription or setRingColor before that throws, because
     * these are lateinit.
     */
    lateinit var ringLayout: LinearLayout
    lateinit var ring1: TextView
    lateinit var ring2: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ringLayout = view.findViewById<View>(R.id.ringLayout) as LinearLayout
        ring1 = view.findViewById<View>(R.id.ring1) as TextView
        ring2 = view.findViewById<View>(R.id.ring2) as TextView
    }

    override fun setInscription(inscription: String) {
        super.setInscription(inscription)
        // The first character goes to ring1 and the rest to ring2 with trailing spaces, e.g. AB1
        // gives A and "B1 ". Reaching three characters hides the keyboard. Lengths above three
        // match no branch and leave the views as they are.
        when (inscription.length) {
            3 -> {
                ring1.text = inscription.substring(0, 1)
                ring2.text = inscription.substring(1) + " "
                AppUtils.hideKeyboard(ringCodeInput)
            }
            2 -> {
                ring1.text = inscription.substring(0, 1)
                ring2.text = inscription.substring(1) + "   "
            }
            1 -> {
                ring1.text = inscription.substring(0, 1)
                ring2.text = "     "
            }
            0 -> {
                ring1.text = ""
                ring2.text = ""
            }
        }
    }

    override fun setRingColor(ringColor: RingColour) {
        if (ringColor == RingColour.WHITE) {
            // For white rings, a match on any listed species code sets the NECK picture once;
            // break stops further checks.
            for (code in intArrayOf(1590, 1610, 1570, 1571, 1574)) {
                if (getObservation().speciesCode == code) {
                    viewModel!!.setPicture("NECK")
                    break
                }
            }
        }
        ringLayout.setBackgroundColor(ringColor.getArgb());
        ring1.setBackgroundColor(ringColor.getArgb())
        ring2.setBackgroundColor(ringColor.getArgb())
        ring1.setTextColor(ringColor.getContrastColour().getArgb())
        ring2.setTextColor(ringColor.getContrastColour().getArgb())
        // For species code 1580 only, ring2 turns -90 degrees on white and 90 on other colours.
        if (observationViewModel!!.repository.observation.speciesCode == 1580) {
            if (ringColor == RingColour.WHITE) {
                ring2.rotation = -90.0f
            } else {
                ring2.rotation = 90.0f
            }
        }
    }

    companion object {
        const val NUM_CHARACTERS = 3
    }
}
