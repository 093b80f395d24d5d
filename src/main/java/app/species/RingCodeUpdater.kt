/*
 * Applies a ring code to the Rug8Fragment's views. It shows the code and picks one of eight flag
 * buttons from the second character. It colours that flag and hides colour buttons according to
 * the first character and the species code. It then colours four ring buttons from characters 2 to
 * 5 and highlights the first "?" ring. Ring positions depend on selectedFlagIndex, which is
 * written before it is read. The code needs at least six characters, arrColBtn at least nine
 * buttons and arrRingBtn at least six.
 */
package app.species

import android.view.View
import app.zalbeto.model.RingColour

class RingCodeUpdater(private val fragment: Rug8Fragment) : (String) -> Unit {
    override fun invoke(ringCode: String) {
        fragment.ringCodeTxt.text = ringCode
        // The second character is a flag number from 1 to 8, stored zero-based: "R3…" gives 2, and
        // a non-digit gives -1.
        val flagIndex = try {
            ringCode.substring(1, 2).toInt() - 1
        } catch (e: NumberFormatException) {
            -1
        }
        fragment.selectedFlagIndex = flagIndex
        // Digits 0 and 9 give -1 and 8, so flags and colour buttons stay as they are, but ring
        // colouring below still runs with the default positions.
        if (flagIndex >= 0 && flagIndex < 8) {
            for (button in fragment.arrFlagBtn) {
                button.visibility = View.INVISIBLE
            }
            // Only the selected flag stays visible.
            fragment.arrFlagBtn[fragment.selectedFlagIndex].visibility = View.VISIBLE

            // A leading "?" leaves the flag's colour, the colour buttons and the pending colour
            // state untouched.
            if (!ringCode.startsWith("?")) {
                fragment.arrFlagBtn[fragment.selectedFlagIndex].setBackgroundColor(RingColour.fromCode(ringCode.substring(0, 1)).argb)
                val buttons = fragment.arrColBtn
                when (ringCode.substring(0, 1)) {
                    "R" -> {
                        // Each branch shows all nine colour buttons except those whose tag appears
                        // in the listed string.
                        for (i in 0..8)
                            if ("NPGLO".contains(buttons[i].tag.toString())) {
                                buttons[i].visibility = View.INVISIBLE
                            } else {
                                buttons[i].visibility = View.VISIBLE
                            }
                    }
                    "L" -> {
                        for (i in 0..8)
                            // For "L", species code 5340 hides the NPGWO tags, 4960 hides the
                            // NPBWO tags, and any other code shows all nine buttons.
                            if (("NPGWO".contains(buttons[i].tag.toString()) && fragment.getObservation().speciesCode == 5340) || ("NPBWO".contains(buttons[i].tag.toString()) && fragment.getObservation().speciesCode == 4960)) {
                                buttons[i].visibility = View.INVISIBLE
                            } else {
                                buttons[i].visibility = View.VISIBLE
                            }
                    }
                    "Y" -> {
                        if (fragment.getObservation().speciesCode == 4960) {
                            for (i in 0..8)
                                if ("LO".contains(buttons[i].tag.toString())) {
                                    buttons[i].visibility = View.INVISIBLE
                                } else {
                                    buttons[i].visibility = View.VISIBLE
                                }
                        } else {
                            // For "Y", species 5340 uses the same hidden set as "R", and any
                            // species other than 4960 and 5340 leaves the buttons as they were.
                            if (fragment.getObservation().speciesCode == 5340) {
                                for (i in 0..8)
                                    if ("NPGLO".contains(buttons[i].tag.toString())) {
                                        buttons[i].visibility = View.INVISIBLE
                                    } else {
                                        buttons[i].visibility = View.VISIBLE
                                    }
                            }
                        }
                    }
                    "G" -> {
                        for (i in 0..8)
                            if ("NPLBO".contains(buttons[i].tag.toString())) {
                                buttons[i].visibility = View.INVISIBLE
                            } else {
                                buttons[i].visibility = View.VISIBLE
                            }
                    }
                    "N" -> {
                        for (i in 0..8)
                            if ("BWLO".contains(buttons[i].tag.toString())) {
                                buttons[i].visibility = View.INVISIBLE
                            } else {
                                buttons[i].visibility = View.VISIBLE
                            }
                    }
                }
                // Reached for any leading letter, including letters with no branch above.
                fragment.pendingColorIndex = 2
                fragment.rememberColorTag = ""
            }
            // Passes the one-based flag number, so index 2 becomes "3".
            fragment.showRingsForCode((fragment.selectedFlagIndex + 1).toString())
        }
        // Characters 2 to 5 map to arrRingBtn slots 2, 4, 3 and 5 by default. Flag index 4 gives
        // 0, 4, 3, 5; index 5 gives 2, 4, 1, 5; index 6 gives 0, 2, 3, 5; and index 7 gives 2, 4,
        // 1, 3.
        for (index: Int in 2..5) {
            val buttonIndex = when (index) {
                2 -> {
                    if (fragment.selectedFlagIndex != 4 && fragment.selectedFlagIndex != 6) {
                        2
                    } else {
                        0
                    }
                }
                3 -> {
                    if (fragment.selectedFlagIndex == 6) {
                            2
                    } else {
                        4
                    }
                }
                4 -> {
                    if (fragment.selectedFlagIndex == 5 || fragment.selectedFlagIndex == 7) {
                        1
                    } else {
                        3
                    }
                }
                5 ->
                    if (fragment.selectedFlagIndex == 7) {
                        3
                    } else {
                        5
                    }
                else -> 0
            }
            val sub = ringCode.substring(index, index+1)
            fragment.arrRingBtn[buttonIndex].setBackgroundColor(RingColour.fromCode(sub).argb)
        }
        // indexOf finds the first "?", and positions 2 to 5 use the same slot mapping as above.
        // "R3G?BW" with flag index 2 highlights slot 4, while no "?", or one at position 0 or 1,
        // passes -1.
        fragment.highlightRingFrame(
            when (ringCode.indexOf("?")) {
                2 -> if (fragment.selectedFlagIndex == 4 || fragment.selectedFlagIndex == 6) {
                    0
                } else {
                    2
                }
                3 -> if (fragment.selectedFlagIndex == 6) {
                    2
                } else {
                    4
                }
                4 -> if (fragment.selectedFlagIndex == 5 || fragment.selectedFlagIndex == 7) {
                    1
                } else {
                    3
                }
                5 -> if (fragment.selectedFlagIndex == 7) {
                    3
                } else {
                    5
                }
                else -> -1
            }
        )
    }
}
