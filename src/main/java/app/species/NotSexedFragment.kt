/*
 * Leg fragment variant for ring type "NS" that hides the side, second code, position, direction,
 * ringing centre and flag inputs.
 */
package app.species

import android.view.View

class NotSexedFragment : LegFragment() {

    /**
     * Ring type code of the nasal saddle (NS).
     */
    override val fragmentRingType: String
        get() = "NS"

    override fun hideLeftRightLayout() {
        // GONE collapses these rows, while the INVISIBLE rows below keep their space in the
        // layout.
        leftRightLayout.visibility = View.GONE
        ringCodeInput2.visibility = View.GONE
        ringPositionLayout.visibility = View.INVISIBLE
        directionLayout.visibility = View.INVISIBLE
        ringingCentreLayout.visibility = View.INVISIBLE
        flagLayout.visibility = View.INVISIBLE
        // Only the button at index 14 is hidden, so arrColBtn must hold at least 15 entries.
        arrColBtn[14].visibility = View.INVISIBLE
    }

    /**
     * Empty override: nothing here reacts to found.
     */
    override fun showRingingCentre(found: Boolean) {
        // Do nothing
    }

    companion object
}
