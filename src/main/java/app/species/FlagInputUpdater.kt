/*
 * Applies a ring code to the BtgRugCodeFragment. It shows the full code, copies characters 2 to 4
 * into the flag input with every '?' removed, and colours the flag input and marker from character
 * 1. The flag input is only rewritten when its text differs from the new value.
 */
package app.species

import app.zalbeto.model.RingColour

class FlagInputUpdater(owner: BtgRugCodeFragment) : Function1<String, Unit> {
    val owner: BtgRugCodeFragment
    override operator fun invoke(ringCode: String) {

        owner.ringCodeTxt.setText(ringCode)
        // The code needs at least five characters; for example "ab12?" gives "12?", which becomes
        // "12".
        val flagCode: String = ringCode.substring(2, 5).replace("?", "")

        if (owner.flagInput.getText().toString() != flagCode)
        {
            // the tag marks this text change as made by code
            owner.flagInput.setTag("setProgrammatically")
            owner.flagInput.setText(flagCode)
            // Clearing the tag straight away limits the mark to this one setText call.
            owner.flagInput.setTag(null)

            // position cursor at end
            owner.flagInput.setSelection(owner.flagInput.getText().length)

            // close keyboard if the full code is entered
            if (owner.flagInput.getText().toString().length == 3) {
                // Only three characters mean no '?' was stripped, so the flag code is complete.
                owner.imm.hideSoftInputFromWindow(owner.flagInput.getWindowToken(), 0)
            }
        }
        val ring : RingColour = RingColour.fromCode(ringCode.substring(1, 2))
        owner.flagInput.setBackgroundColor(ring.argb())
        owner.flagInput.setTextColor(ring.getContrastColour().argb())
        // The marker colour depends on the ring colour's enum position: ordinal 4 gives green, 5
        // gives blue, and any other value gives unknown.
        when (ring.ordinal)
        {
            4 -> owner.marker.setBackgroundColor(RingColour.GREEN.argb())
            5 -> owner.marker.setBackgroundColor(RingColour.BLUE.argb())
            else -> owner.marker.setBackgroundColor(RingColour.UNKNOWN.argb())
        }
    }

    init {
        this.owner = owner
    }
}
