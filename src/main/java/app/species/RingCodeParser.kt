/*
 * Applies a ring code to the Oyc2Fragment. Character 0 sets whether all colours are shown and,
 * together with characters 1 and 2, may style one of buttons 0 to 3. Characters 4 and 5 give the
 * colour and text for button 4, and characters 6 and 7 do the same for button 5. For a code of
 * exactly eight characters, an open position either shows the keyboard or moves the selection. The
 * colour palette chosen at the end matches the selected index.
 */
package app.species

import app.zalbeto.model.RingColour

class RingCodeParser(owner: Oyc2Fragment) : Function1<String, Unit>
{
    val owner : Oyc2Fragment = owner
    override operator fun invoke( ringCode : String)
    {
        var ib : Int? = null
        var ring : RingColour? = null

        owner.ringCodeTxt.setText(ringCode)

        // The code must have at least eight characters, because substrings up to index 8 are taken
        // below. Any first character other than '?', ' ' or 'B' leaves showAllColors unchanged and
        // styles none of buttons 0 to 3.
        when(ringCode.substring(0, 1))
        {
            "?" ->
            {
                owner.showAllColors = true
            }

            " " ->
            {
                owner.showAllColors = true;
                // A side letter other than 'L' or 'R' styles no button, although showAllColors has
                // already been set.
                when(ringCode.substring(1, 2))
                {
                    "L" ->
                    {
                        ib = 0
                        owner.applyRingStyle(ib, RingColour.fromLegacyCode(ringCode.substring(2, 3)));
                    }

                    "R" ->
                    {
                        ib = 1
                        owner.applyRingStyle(ib, RingColour.fromLegacyCode(ringCode.substring(2, 3)));
                    }
                }
            }

            "B" ->
            {
                owner.showAllColors = false;
                when(ringCode.substring(1, 2))
                {
                    "L" ->
                    {
                        ib = 2;
                        owner.applyRingStyle(ib, RingColour.fromLegacyCode(ringCode.substring(2, 3)));
                    }

                    "R" ->
                    {
                        ib = 3;
                        owner.applyRingStyle(ib, RingColour.fromLegacyCode(ringCode.substring(2, 3)));
                    }
                }
            }
        }

        // For example, in "BLxya1b2", 'a' and '1' go to button 4 and 'b' and '2' go to button 5.
        ring = RingColour.fromLegacyCode(ringCode.substring(4, 5))
        owner.applyRingStyle(4, ring);
        owner.setRingButtonText(ringCode.substring(5, 6), 4);

        ring = RingColour.fromLegacyCode(ringCode.substring(6, 7));
        owner.applyRingStyle(5, ring);
        owner.setRingButtonText(ringCode.substring(7, 8), 5);

        // Codes longer than eight characters skip both the keyboard and the selection moves.
        if (ringCode.length == 8)
        {
            // When button 4 is selected and its pair still holds a '?', the keyboard appears only
            // if the text character is '?'. The selection is left where it is.
            if (this.owner.selectedIndex == 4 && ringCode.substring(4, 6).contains("?"))
            {
                if (ringCode.substring(5, 6) == "?")
                {
                    owner.imm.showSoftInput(owner.dummyInput, 1);
                }
            }
            else if (owner.selectedIndex == 5 && ringCode.substring(6, 8).contains("?"))
            {
                if (ringCode.substring(7, 8) == "?")
                {
                    owner.imm.showSoftInput(owner.dummyInput, 1);
                }
            }
            else
            {
                // move the selection to the first position that still has to be filled in
                when (ringCode.indexOf("?"))
                {
                    // indexOf finds only the first '?', so a '?' at index 0 to 3 blocks both
                    // branches even when later positions are open. No '?' gives -1, which selects
                    // nothing. For example, "BLxya1b?" gives 7 and selects button 5.
                    4, 5 ->
                    {
                        owner.selectPosition(4);
                    }

                    6, 7 ->
                    {
                        owner.selectPosition(5);
                    }
                }
            }
        }

        // The ranges 0–1, 2–3 and 4–5 map to three different palettes; any other index leaves the
        // palette unchanged.
        when (owner.selectedIndex)
        {
            in 0..1 ->
            {
                owner.showDefaultColors()
            }

            in 2..3 ->
            {
                owner.showMarkerColors()
            }

            in 4..5 ->
            {
                owner.showColorsAlt()
            }
        }
    }
}
