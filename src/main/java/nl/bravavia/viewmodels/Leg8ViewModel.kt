/*
 * Keeps ten ring positions for a bird and turns them into the observation's ring type, short ring
 * code and long ring code. Indices 0 to 4 are the left leg and 5 to 9 the right, so index and
 * index+5 are the same slot on the two legs. The ring type string ("Leg8", "Oyc1Tib", "OycStex" or
 * "Oyc5Rings") picks the inscription rules, presets and code format. resetRings must run first,
 * because it creates the array. After that, each change through enterCharacter, setRingColor or
 * selectRing calls updateCode, which writes the codes into repository.currentObservation, and then
 * postRings, which pushes the array and short code to observers.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import app.common.ColorCodeLookup
import app.repository.Repository
import app.zalbeto.model.Alert
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import nl.bravavia.BravaVia
import nl.bravavia.R

/**
 * ViewModel for the colour rings on both legs of a bird.
 */

class Leg8ViewModel(application: Application, repository: Repository) : BaseRingViewModel(application, repository) {

    companion object {

    }

    /**
     * Both of these are lateinit. Reading them before resetRings creates the array, or before the
     * ring type is assigned, throws UninitializedPropertyAccessException.
     */
    lateinit var arrRing:Array<RingDescription>
    lateinit var fragmentRingType:String
    /**
     * ringType is a read-write alias for fragmentRingType, and rings below is a read-only alias
     * for arrRing.
     */
    var ringType: String get() = fragmentRingType; set(value) { fragmentRingType = value }
    val rings: Array<RingDescription> get() = arrRing
    /**
     * When false, updateCode also rebuilds the long ring code through updateDescription on every
     * change. When true, the long code is left as it is.
     */
    var descriptionEnabled = true
    /**
     * -1 means no pair is selected. selectRing only stores 0 to 4, the left-leg index of the
     * selected pair.
     */
    var selectedIndex = -1

    /**
     * Both are filled by postRings through setValue, so postRings has to be called on the main
     * thread.
     */
    val ringsLiveData = MutableLiveData<Array<RingDescription>>()
    val textLiveData = MutableLiveData<String>()

    fun resetRings() {
        // Clears the observation's colour and ringing centre before the positions are rebuilt from
        // scratch.
        repository.currentObservation.ringColor = ""
        repository.currentObservation.ringingCentreCode = ""

        // New RingDescription objects are created each time, so inscriptions, colours and
        // selection from the previous bird are dropped.
        arrRing = Array(10){ RingDescription() }

        // Ring positions that are preset or not used for this ring type
        when (fragmentRingType) {
            "OycStex" -> {
                arrRing[0].active = false
                arrRing[5].active = false
                arrRing[1].colour = RingColour.RED
                arrRing[6].colour = RingColour.METAL
            }
            "Oyc1Tib" -> {
                arrRing[0].active = false
                arrRing[3].active = false
                arrRing[5].active = false
                arrRing[8].active = false
            }
            "Oyc5Rings" -> {
                arrRing[0].active = false
                arrRing[5].active = false
                arrRing[1].colour = RingColour.ORANGE
                arrRing[6].colour = RingColour.METAL
            }
        }

        selectedIndex = -1

        // Preselect the first ring position for species codes 6340..20000
        if (repository.currentObservation.speciesCode >= 6340
            && repository.currentObservation.speciesCode <= 20000) {
            // For species codes in this inclusive range, positions 0 and 5 become temporary, so
            // the Leg8 groups split right at the first ring. selectRing already updates and posts,
            // and the calls below do the same for every other species.
            selectRing(0)
        }

        updateCode()
        postRings()
    }

    /**
     * Stores the inscription [c] for the ring at [index], checking it against
     * the characters allowed for the current ring type.
     */
    fun enterCharacter(c: String, index: Int) {
        // The oystercatcher types only store one-character inscriptions from their allowed set. An
        // empty string clears the ring, two characters raise a warning alert, and longer input is
        // ignored without an alert. Leg8 stores any string as it is.
        when (fragmentRingType) {

            "Oyc5Rings" -> {} // Cannot enter directly

            "Oyc1Tib" -> {
                when (c.length) {
                    0 -> {  // blank input clears the inscription
                        arrRing[index].number = c
                    }
                    1 -> {
                        // A character Oyc1Tib accepts also sets the ring's colour to code "Y".
                        // Because of that, updateCode and postRings run once inside setRingColor
                        // and again at the end of this method.
                        if ("0123456789ACEHJLNPSTUXY".contains(c)) {
                            arrRing[index].number = c
                            setRingColor("Y", index)
                        }
                        else {
                            // The stored inscription stays unchanged, and the alert lists the
                            // allowed characters.
                            setResult(Alert(getApplication<BravaVia>().resources.getString(R.string.wrong_character) + ": " + c,
                                getApplication<BravaVia>().resources.getString(R.string.oyc_characters) + "0123456789ACEHJLNPSTUXY"))
                        }
                    }
                    2 -> {
                        setResult(Alert(getApplication<BravaVia>().resources.getString(R.string.warning),
                            getApplication<BravaVia>().resources.getString(R.string.inscription_one_character)))
                    }
                }
            }

            "OycStex" -> {
                when (c.length) {
                    0 -> {  // blank input clears the inscription
                        arrRing[index].number = c
                    }
                    1 -> {
                        if ("ABCEHJKLNPQSTYZ".contains(c)) {
                            arrRing[index].number = c
                        }
                        else {
                            setResult(Alert(getApplication<BravaVia>().resources.getString(R.string.wrong_character) + ": " + c,
                                getApplication<BravaVia>().resources.getString(R.string.oyc_characters) + "ABCEHJKLNPQSTYZ"))
                        }
                    }
                    2 -> {
                        setResult(Alert(getApplication<BravaVia>().resources.getString(R.string.warning),
                            getApplication<BravaVia>().resources.getString(R.string.inscription_one_character)))
                    }
                }
            }

            "Leg8" -> {
                arrRing[index].number = c
            }
        }
        // This runs even when the input was rejected or ignored, so suffix always mirrors the
        // number as it now stands.
        arrRing[index].suffix = arrRing[index].number
        updateCode()
        postRings()
    }

    fun selectRing(index:Int) {
        // Indices outside 0..4 are ignored, so a right-leg index can't be selected directly.
        // Example: selectRing(1) clears every temporary flag, then marks positions 1 and 6. In the
        // code builders these two are skipped, and the rings after them fall into the second group
        // of their leg.
        if (index >= 0 && index <= 4) {
            for (r in arrRing) r.temporary = false
            selectedIndex = index
            arrRing[index].temporary = true
            arrRing[index+5].temporary = true
            updateCode()
            postRings()
        }
    }

    fun updateCode() {

        // Rings 3/4 and rings 8/9 exclude each other
        if (fragmentRingType == "OycStex") {
            // Once either lower-left ring is valid, both lower-right positions are switched off,
            // and the reverse. Nothing here sets active back to true, so only resetRings
            // re-enables them.
            if (arrRing[3].valid || arrRing[4].valid) {
                arrRing[8].active = false
                arrRing[9].active = false
            }
            if (arrRing[8].valid || arrRing[9].valid) {
                arrRing[3].active = false
                arrRing[4].active = false
            }
        }
        var text = ""

        // Ring type code of the observation
        when (fragmentRingType) {
            "Oyc1Tib" ,"OycStex" -> {
                // The oystercatcher types store a fixed ring type code; only Leg8 derives it from
                // the rings.
                repository.currentObservation.ringType = "L1CU"
            }
            "Oyc5Rings" -> {
                repository.currentObservation.ringType = "LU"
            }
            "Leg8" -> {
                // Count the colour rings, split by female flag and by whether an inscription is set
                var leftFixedSet = 0
                var leftFixed = 0
                var leftDynamicSet = 0
                var leftDynamic = 0
                // Every position is counted, active or not, except metal and unknown colours.
                // Rings with the female flag count as fixed and the rest as dynamic, each split by
                // whether an inscription is present.
                for (r1 in arrRing) {
                    when (r1.colour) {
                        RingColour.METAL, RingColour.UNKNOWN -> {  } // Do nothing
                        else -> {
                            if (r1.female) {
                                if (r1.number.isNotEmpty()) leftFixedSet++
                                else leftFixed++
                            }
                            else {
                                if (r1.number.isNotEmpty()) leftDynamicSet++
                                else leftDynamic++
                            }
                        }
                    }
                }
                // The first matching branch wins, with fixed rings checked before dynamic ones.
                // Example: two non-female colour rings with inscriptions and one without give
                // leftDynamicSet 2 and leftDynamic 1, so the type is "L2CU". With no colour rings
                // at all, the type is the empty string.
                repository.currentObservation.ringType = when {
                    leftFixedSet > 0 -> {
                        if (leftDynamicSet + leftDynamic > 0) "FCL"
                        else  "F1C"
                    }
                    leftFixed > 0 -> {
                        if (leftDynamicSet + leftDynamic > 0) "FUL"
                        else  "F1U"
                    }
                    leftDynamicSet > 2 -> {  // More than 2 with inscriptions
                        if (leftDynamic > 0) "LCU"
                        else "LC"
                    }
                    leftDynamicSet == 2 -> {   // 2 with inscriptions
                        if (leftDynamic > 0) "L2CU"
                        else "LC"
                    }
                    leftDynamicSet == 1 -> {   // 1 with inscription
                        if (leftDynamic > 0) "L1CU"
                        else "L1C"
                    }
                    else -> when { // None with inscriptions
                        leftDynamic >  1 -> "LU"
                        leftDynamic == 1 -> "L1U"
                        else -> ""
                    }
                }
            }
        }

        when (fragmentRingType) {
            "Oyc5Rings" -> {
                // Only the four lower positions change for this type; the upper ones were preset
                // by resetRings.
                text = "LO-" + ColorCodeLookup.lookup(arrRing[3].colour.legacyCode) +
                    ColorCodeLookup.lookup(arrRing[4].colour.legacyCode) +
                    ColorCodeLookup.lookup(arrRing[8].colour.legacyCode) +
                    ColorCodeLookup.lookup(arrRing[9].colour.legacyCode)
                // With readability code "3", every '?' becomes '@'. The same substitution follows
                // for the other two oystercatcher formats.
                if (repository.currentObservation.readabilityCode == "3") {
                    text = text.replace("?", "@")
                }
            }
            "OycStex" -> {
                // The left leg wins: when ring 3 or 4 is valid, the code describes the left leg
                // even if the right leg also holds rings. "LR-????" only comes out when none of 3,
                // 4, 8 and 9 is valid.
                text = if (!arrRing[3].valid && !arrRing[4].valid) {
                    if (!arrRing[8].valid && !arrRing[9].valid) "LR-????"
                    else  {
                        "LR-R" + ColorCodeLookup.lookup(arrRing[8].colour.legacyCode) +
                            ColorCodeLookup.lookup(arrRing[8].number) +
                            ColorCodeLookup.lookup(arrRing[9].colour.legacyCode)
                    }
                } else {
                    "LR-L" + ColorCodeLookup.lookup(arrRing[3].colour.legacyCode) +
                        ColorCodeLookup.lookup(arrRing[3].number) +
                        ColorCodeLookup.lookup(arrRing[4].colour.legacyCode)
                }
                if (repository.currentObservation.readabilityCode == "3") {
                    text = text.replace("?", "@")
                }
            }
            "Oyc1Tib" -> {
                    // The side is chosen from rings 1 and 6. An inscription on ring 1, or a G, R,
                    // P or N colour on ring 6, gives "TR" plus ring 6's colour; the mirror case
                    // gives "TL" plus ring 1's colour. Example: ring 1 with inscription "A" and
                    // ring 6 green gives "TR", green's lookup, then "-YA".
                    text = if ((arrRing[1].number.length == 1) || (arrRing[6].colour != RingColour.UNKNOWN &&
                            "GRPN".contains(arrRing[6].colour.code))
                    ) {
                        "TR" + ColorCodeLookup.lookup(arrRing[6].colour.legacyCode)
                    } else if ((arrRing[6].number.length == 1) || (arrRing[1].colour != RingColour.UNKNOWN &&
                            "GRPN".contains(arrRing[1].colour.code))
                    ) {
                        "TL" + ColorCodeLookup.lookup(arrRing[1].colour.legacyCode)
                    } else {
                        // When neither side can be told, two yellow rings still fill in the middle
                        // character.
                        if (arrRing[1].colour == RingColour.YELLOW && arrRing[6].colour == RingColour.YELLOW) {
                            "T?Y"
                        } else "T??"
                    }
                    text += "-Y"
                    // Ring 1's inscription wins over ring 6's; with neither, the character is '?'.
                    text += if (arrRing[1].number.length == 1) {
                        arrRing[1].number
                    } else if (arrRing[6].number.length == 1) {
                        arrRing[6].number
                    } else "?"
                    if (repository.currentObservation.readabilityCode == "3") {
                        text = text.replace("?", "@")
                    }
            }
            "Leg8" -> {
                // Ring groups, a temporary ring starts the next group; right leg starts at group 2
                val ringType: Array<String> = arrayOf("", "", "", "")
                // i is the group index. A temporary ring moves to the next group and is not
                // written itself, and after position 4 the index jumps to 2, so the right leg
                // fills groups 2 and 3. Example: with pair 1/6 selected and valid labels Y at 0, R
                // at 2 and G at 7, the groups are Y, R, G and empty, giving "Y+R/G".
                var i = 0
                for (r in arrRing.indices) {
                    if (arrRing[r].temporary) i++
                    else if (arrRing[r].valid) ringType[i] = ringType[i] + arrRing[r].shortLabel
                    if (r == 4) i = 2
                }
                // '+' joins the two groups of a leg and '/' joins the two legs, each only when
                // both sides are non-empty.
                var left = if (ringType[0]=="") "" else ringType[0]
                left += if (ringType[0]=="" || ringType[1]=="") "" else "+"
                left += ringType[1]
                var right = if (ringType[2]=="") "" else ringType[2]
                right += if (ringType[2]=="" || ringType[3]=="") "" else "+"
                right += ringType[3]
                text = left + (if (left=="" || right=="") "" else "/") + right

                // Species 5170: a Yf(X) inscription is written in a compact 6-character form
                if (repository.currentObservation.speciesCode == 5170) {
                    // Only nine-character codes with '/' at index 2 or 6 are rewritten. Example:
                    // "Yf(X)G/RN" matches the first branch and becomes "Y1X" + "G" + "RN" =
                    // "Y1XGRN".
                    if (text.contains("Yf(X)") && text.length <= 9) {
                        if (text.length == 9 && (text.substring(2, 3) == "/" || text.substring(6, 7) == "/")) {
                            text = when {
                                text.substring(0, 5) == "Yf(X)" -> "Y1X" + text.substring(5, 6) + text.substring(7, 9)
                                text.substring(3, 8) == "Yf(X)" -> "Y2X" + text.substring(0, 2) + text.substring(8, 9)
                                text.substring(1, 6) == "Yf(X)" -> "Y3X" + text.substring(0, 1) + text.substring(7, 9)
                                text.substring(4, 9) == "Yf(X)" -> "Y4X" + text.substring(0, 2) + text.substring(3, 4)
                                else -> text
                            }
                        }
                    }
                    // Any result that is not six characters long falls back to the plain joined
                    // code, so inputs that don't match end up unchanged.
                    if (text.length != 6) {
                        text = left + (if (left=="" || right=="") "" else "/") + right
                    }
                }

                // Species 1440: "M" is written as "a" unless the code contains "("
                if ((repository.currentObservation.speciesCode) == 1440 && !text.contains("(")) text = text.replace("M", "a")
            } // end Leg8

        }

        // The short code always goes to the observation; the long code is rebuilt only when
        // descriptionEnabled is false.
        repository.currentObservation.ringCode = text
        if (!descriptionEnabled) updateDescription()
        showNotice()
    }

    // Builds the long ring code: LA, LB, RA and RB groups separated by ';'
    fun updateDescription() {
        // Leg8 and Oyc1Tib use the same grouping as the Leg8 short code: temporary rings are
        // skipped and start the next group, and position 5 starts the right leg. Labels inside a
        // group are joined with ',' only when the group already holds a label and the new label is
        // not empty. Groups still at their two-letter prefix are left out. Example: Y at 0, R at 2
        // and G at 7 with pair 1/6 selected give "LAY;LBR;RAG".
        var text = when (fragmentRingType) {
            "Leg8", "Oyc1Tib" -> {
                val ringLabelText:Array<String> = arrayOf("LA", "LB", "RA", "RB") // 0: LA 1:LB 2:RA 3:RB
                var i = 0 // text element number
                for (r in arrRing.indices) {
                    if (arrRing[r].temporary) i++
                    else if (arrRing[r].valid) {
                        if (ringLabelText[i].length > 2 && arrRing[r].label.isNotEmpty()) ringLabelText[i]+=","
                        ringLabelText[i]+=arrRing[r].label
                    }
                    if (r == 4) i = 2
                }
                var output = ""
                for (i1 in 0..3) {
                    if (ringLabelText[i1].length > 2) {
                        if (output.isNotEmpty()) output += ";"
                        output += ringLabelText[i1]
                    }
                }
                output
            }

            "OycStex" -> {
                // With readability code "3", only valid lower rings are listed. Otherwise both
                // lower labels of a leg go through ColorCodeLookup as soon as either one is valid.
                // The "LAR" and ";RAM" parts are always written.
                if (repository.currentObservation.readabilityCode == "3") {
                    var temp = "LAR"
                    if (arrRing[3].valid || arrRing[4].valid) {
                        temp += ";LB"
                        if (arrRing[3].valid) temp += arrRing[3].label
                        if (arrRing[3].valid && arrRing[4].valid) temp += ","
                        if (arrRing[4].valid) temp += arrRing[4].label
                    }
                    temp += ";RAM"
                    if (arrRing[8].valid || arrRing[9].valid) {
                        temp += ";RB"
                        if (arrRing[8].valid) temp += arrRing[8].label
                        if (arrRing[8].valid && arrRing[9].valid) temp += ","
                        if (arrRing[9].valid) temp += arrRing[9].label
                    }
                    temp
                } else {
                    var temp = "LAR"
                    if (arrRing[3].valid || arrRing[4].valid) {
                        temp += ";LB"
                        temp += ColorCodeLookup.lookup(arrRing[3].label) + "," + ColorCodeLookup.lookup(arrRing[4].label)
                    }
                    temp += ";RAM"
                    if (arrRing[8].valid || arrRing[9].valid) {
                        temp += ";RB" + ColorCodeLookup.lookup(arrRing[8].label) + "," + ColorCodeLookup.lookup(arrRing[9].label)
                    }
                    temp
                }
            }

            "Oyc5Rings" -> {
                // The labels of rings 1 and 6 are always written. The lower rings are written in
                // full unless the readability code is "3", in which case only valid ones appear.
                var temp = ""
                temp += "LA"
                temp += arrRing[1].label
                if (repository.currentObservation.readabilityCode != "3") {
                    temp += ";LB" + ColorCodeLookup.lookup(arrRing[3].label) + "," + ColorCodeLookup.lookup(arrRing[4].label)
                    temp += ";RA" + arrRing[6].label
                    temp += ";RB" + ColorCodeLookup.lookup(arrRing[8].label) + "," + ColorCodeLookup.lookup(arrRing[9].label)
                } else {
                    if (arrRing[3].valid || arrRing[4].valid) {
                        temp += ";LB"
                        if (arrRing[3].valid) temp += arrRing[3].label
                        if (arrRing[3].valid && arrRing[4].valid) temp += ","
                        if (arrRing[4].valid) temp += arrRing[4].label
                    }
                    temp += ";RA" + arrRing[6].label
                    if (arrRing[8].valid || arrRing[9].valid) {
                        temp += ";RB"
                        if (arrRing[8].valid) temp += arrRing[8].label
                        if (arrRing[8].valid && arrRing[9].valid) temp += ","
                        if (arrRing[9].valid) temp += arrRing[9].label
                    }
                }
                temp
            }
            else -> ""
        }
        // Spaces are removed from whatever the labels produced before the long code is stored.
        repository.currentObservation.ringCodeLong = text.replace(" ", "")
    }

    fun setRingColor(colourCode: String, index: Int) {
        arrRing[index].colour = RingColour.fromCode(colourCode)
        // For Oyc1Tib, a G, R, P or N colour clears this ring's inscription and resets three other
        // positions. Example: index 1 sets position 4 to unknown, 6 to yellow and 9 to metal;
        // index 6 sets 9 to unknown, 1 to yellow and 4 to metal.
        if (fragmentRingType == "Oyc1Tib" && "GRPN".contains(colourCode)) {
            // Clearing already runs updateCode and postRings before the other positions change.
            // The calls at the end of this method then publish the final state.
            enterCharacter("", index)
            arrRing[index+3].colour = RingColour.UNKNOWN
            arrRing[(index+5) % 10].colour = RingColour.YELLOW
            arrRing[(index+8) % 10].colour = RingColour.METAL
        }
        updateCode()
        postRings()
    }

    // The names the Java click listeners use.
    fun buildCode() = updateCode()
    fun publishCode() = postRings()
    fun selectLeg(index: Int) = selectRing(index)

    fun postRings() {
        // The same array object is posted each time, so observers see the in-place changes rather
        // than a copy.
        ringsLiveData.value = arrRing
        textLiveData.value = repository.currentObservation.ringCode
    }

}
