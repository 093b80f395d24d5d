/*
 * Repaints the fragment's first two ring buttons from the first two ring descriptions. The
 * background is the ring colour, or the fragment's background colour when that colour is UNKNOWN.
 * The label is the ring number, in the contrast colour, or black when the contrast colour is
 * UNKNOWN.
 */
package app.species

import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription

internal class RingButtonsUpdater(private val fragment: Leg2Fragment) :
    (Array<RingDescription>) -> Unit {
    override fun invoke(arrRing: Array<RingDescription>) {
        // Only indices 0 and 1 are read, so the array and ringButtons each need at least two
        // entries.
        for (i in 0..1) {
            val rd = arrRing[i]
            val colour = rd.colour
            if (colour === RingColour.UNKNOWN) {
                fragment.ringButtons[i].setBackgroundColor(fragment.backgroundColor)
            } else {
                fragment.ringButtons[i].setBackgroundColor(colour.argb)
            }
            val label = rd.number
            val textColour = rd.contrastColour
            fragment.ringButtons[i].setText(label)
            if (textColour === RingColour.UNKNOWN) {
                fragment.ringButtons[i].setTextColor(
                    RingColour.BLACK.argb
                )
            } else {
                fragment.ringButtons[i].setTextColor(
                    textColour.argb
                )
            }
        }
    }
}
