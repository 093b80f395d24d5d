package app.species

import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription

internal class RingButtonsUpdater(private val fragment: Leg2Fragment) :
    (Array<RingDescription>) -> Unit {
    /**
     * Only entries 0 and 1 are read, so the array needs at least two. An UNKNOWN colour falls back
     * to the fragment background, and an UNKNOWN contrast colour falls back to black text.
     */
    override fun invoke(arrRing: Array<RingDescription>) {
        for (i in 0..1) {
            val rd = arrRing[i]
            val colour = rd.colour
            if (colour === RingColour.UNKNOWN) {
                fragment.arrRingBtn[i].setBackgroundColor(fragment.backgroundColor)
            } else {
                fragment.arrRingBtn[i].setBackgroundColor(colour.argb)
            }
            val label = rd.number
            val textColour = rd.contrastColour
            fragment.arrRingBtn[i].setText(label)
            if (textColour === RingColour.UNKNOWN) {
                fragment.arrRingBtn[i].setTextColor(
                    RingColour.BLACK.argb
                )
            } else {
                fragment.arrRingBtn[i].setTextColor(
                    textColour.argb
                )
            }
        }
    }
}
