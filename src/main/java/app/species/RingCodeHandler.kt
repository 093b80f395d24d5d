/*
 * Applies a ring code string to a BtgRugFragment. It sets the code text and picks the flag from
 * the second character, or clears it for codes starting "A0". It then paints ring buttons from
 * characters 2 to 5 through a table that depends on the flag. Finally, it highlights the ring
 * frame of the first "?" in the code. The code must be at least six characters long, or substring
 * throws.
 */
package app.species

import android.graphics.Color
import android.view.View
import app.zalbeto.model.RingColour

class RingCodeHandler : (String) -> Unit {
constructor(btgRugFragment: BtgRugFragment) {
this.owner = btgRugFragment
}

public override fun invoke(p1: String) {
        
        this.owner.ringCodeText.text = p1

        val a0 = "A0"
        // An "A0" prefix means no flag: all flags are hidden, selectedColor is -1, step is 2, and
        // the ring buttons are updated with "0".
        if (p1.substring(0, 2) == a0) {
            for (colorButton in this.owner.flagButtons) {
                colorButton.visibility = View.INVISIBLE
            }
            
            this.owner.selectedColor = -1
            this.owner.step = 2
            this.owner.updateRingButtons("0")
            this.owner.flagLostButton.visibility = View.INVISIBLE
        } else {
            // The second character is a digit giving a one-based flag index, so "x3...." gives 2;
            // a non-digit gives -1.
            this.owner.selectedColor = try {
                    p1.substring(1, 2).toInt() - 1
                    
                } catch (e: NumberFormatException) {
                    -1
                }
            val selectedColor = this.owner.selectedColor
            val flagButtons = this.owner.flagButtons

            // A value outside 0..5, from a digit 0 or 7 and up or a non-digit, leaves the flag
            // buttons as they were.
            if (selectedColor >= 0 && selectedColor < 6) {
                for (b in flagButtons) {
                    b.visibility = View.INVISIBLE
                }
            }

            if (selectedColor >= 0 && selectedColor < 6) {
                flagButtons[selectedColor].visibility = View.VISIBLE
                this.owner.flagLostButton.visibility = View.INVISIBLE

                val question = "?"
                // A leading "?" skips the colour step, so only the chosen flag is shown and the
                // ring buttons updated.
                if (!p1.startsWith(question)) {
                    val ringColor = RingColour.fromCode(
                        p1.substring(0, 1)
                    ).argb
                    this.owner.flagButtons[selectedColor].setBackgroundColor(ringColor)
                    this.owner.updateColorButtons(p1.substring(0, 1))
                    this.owner.step = 2
                    this.owner.ringCode = ""
                }
                this.owner.updateRingButtons((selectedColor + 1).toString())
            }
        }

        // Characters 2..5 of the code map to ring button positions depending on the flag
        for (position in 2..5) {
            val selectedColor = this.owner.selectedColor

            // Example: with selectedColor 4, positions 2, 3, 4 and 5 map to buttons 0, 2, 3 and 5;
            // with -1 they map to 2, 4, 3 and 5.
            val layoutPosition = when (position) {
                2 -> if (arrayOf(2, 4).contains(selectedColor)) 0 else 2
                3 -> if (selectedColor == 4) 2 else 4
                4 -> if (arrayOf(3, 5).contains(selectedColor)) 1 else 3
                5 -> if (selectedColor == 5) 3 else 5
                else -> 0
            }

            val part = p1.substring(position, position + 1)
            val color = RingColour.fromCode(part).argb

            this.owner.ringButtons[layoutPosition].setBackgroundColor(color)
            // Only a "W" character gets a visible label on its button.
            this.owner.ringButtons[layoutPosition].text = if (part == "W") "W" else ""

            this.owner.updateColorButtons(part)
        }

        // The index of the first "?" goes through the same table to choose a ring frame. For
        // example "RR?..." with selectedColor -1 selects frame 2. With "?" at index 0 or 1, or
        // absent, the result is -1 and the frames are left untouched.
        val oneQ = p1.indexOf("?")
        var selectedFlag: Int = when (oneQ) {
            2 -> if (arrayOf(2, 4).contains(this.owner.selectedColor)) 0 else 2
            3 -> if (this.owner.selectedColor == 4) 2 else 4
            4 -> if (arrayOf(3, 5).contains(this.owner.selectedColor)) 1 else 3
            5 -> if (this.owner.selectedColor == 5) 3 else 5
            else -> -1
        }

        if (selectedFlag >= 0) {
            // All frames are reset to light grey before the chosen one is marked grey and stored
            // as selectedRing.
            for (i in 0 until this.owner.ringFrames.size) {
                this.owner.ringFrames[i].setBackgroundColor(Color.LTGRAY)
            }
            this.owner.selectedRing = selectedFlag
            this.owner.ringFrames[selectedFlag].setBackgroundColor(Color.GRAY)
        }
    }
private val owner: BtgRugFragment
}
