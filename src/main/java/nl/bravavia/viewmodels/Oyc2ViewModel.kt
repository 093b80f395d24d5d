/*
 * Edits an eight-character code buffer for a colour-ring scheme and derives the observation's ring
 * code and long code from it. Position 0 is a space or B, position 1 picks the leg with L or R,
 * position 2 holds a colour and position 3 a dash. Positions 4–5 and 6–7 each hold a colour and a
 * character for the LB and RB parts. The screen writes characters with setCharAt, and
 * validateColorCode, normalizeCode and updateRingCode each read the buffer. The resetting flag
 * blocks updateRingCode until resetViewModel has restored the defaults.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.common.ColorCodeLookup
import nl.bravavia.coroutines.BaseRingViewModel
import app.zalbeto.model.Alert
import app.zalbeto.model.RingColour
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import app.repository.Repository

class Oyc2ViewModel internal constructor(application: Application, repository: Repository) : BaseRingViewModel(application, repository) {

    var resetting = true  // true while initializing
    /**
     * Every reader indexes up to position 7, so the buffer must stay at least eight characters
     * long or substring throws.
     */
    var codeBuffer = "???-????" // code being entered; trimmed, it becomes the ring code
    /**
     * These are the characters listed in the invalid-character alert. resetViewModel restores this
     * default.
     */
    @JvmField var allowedCharacters = "0123456789ABCEHJKLNPQSTUXYZ"
    val codeLiveData = MutableLiveData<String>()  // displayed to the user


    fun showInvalidCharacter(allowed: String) {
        val title = getApplication<BravaVia>().resources.getString(R.string.wrong_character)
        val msg = getApplication<BravaVia>().resources.getString(R.string.oyc_characters) + " " + allowed
        setResult(Alert(title, msg))
    }


    fun validateColorCode() {
        var badLocation = false
        var noLime = false
        // Only buffers starting with a space or B are checked. With a space, characters 5 and 7
        // must come from the first set. With B, digits are also allowed, and lime (L) is rejected
        // as the colour at 4 or 6, so B at 0 with L at 4 raises the lime alert.
        when (codeBuffer.substring(0, 1)) {
            " " -> {
                badLocation = !"ABCEHJKLNPQSTYZ?@".contains(codeBuffer.substring(5, 6))
                badLocation = badLocation or !"ABCEHJKLNPQSTYZ?@".contains(codeBuffer.substring(7, 8))
            }
            "B" -> {
                badLocation = !"0123456789ACEHJLNPSTUXY?@".contains(codeBuffer.substring(5, 6))
                badLocation = badLocation or !"0123456789ACEHJLNPSTUXY?@".contains(codeBuffer.substring(7, 8))
                noLime = codeBuffer.substring(4, 5) == "L"
                noLime = noLime or (codeBuffer.substring(6, 7) == "L")
            }
        }
        if (badLocation) {
            showInvalidCharacter(allowedCharacters)
        }
        // Both alerts can be raised in one call, and the lime alert is set after the character
        // alert.
        if (noLime) {
            val title = getApplication<BravaVia>().resources.getString(R.string.wrong_color)
            val msg = getApplication<BravaVia>().resources.getString(R.string.color_lime_not_allowed)
            setResult(Alert(title, msg))
        }
    }


    fun resetViewModel() {
        resetting = true // still initializing
        codeBuffer = "???-????"
        allowedCharacters = "0123456789ABCEHJKLNPQSTUXYZ"
        val bird: Observation = repository.currentObservation
        bird.ringType = ("L2CU")
        bird.ringColor = ("")
        bird.ringingCentreCode = ("")
        resetting = false
        showNotice()
        updateRingCode()
        codeLiveData.value = (codeBuffer)
    }

    fun normalizeCode() {
        // Readability 3 stores unknown characters as @ and any other value stores them as ?, so
        // BLR-G5?? becomes BLR-G5@@. trim drops a leading space before the buffer becomes the ring
        // code.
        codeBuffer =
                if (repository.currentObservation.readabilityCode == "3") {
                    codeBuffer.replace("?", "@")
                } else {
                    codeBuffer.replace("@", "?")
                }
        repository.currentObservation.ringCode = (codeBuffer.trim { it <= ' ' })
    }

    fun updateRingCode() {
        /* Restrain until initialization is done */
        if (resetting) return
        var legL = ""
        var legR = ""
        var boardLegL = ""
        var boardLegR = ""
        // Positions 0–1 choose the upper parts. A space puts colour 2 on LA or RA and marks the
        // other leg RAM or LAM. BL puts it on LB with RAM, and BR puts it on RB with LAM. Any
        // other prefix leaves all four parts empty. A character that fromLegacyCode cannot map
        // throws NullPointerException.
        when (codeBuffer.substring(0, 2)) {
            " L" -> {
                legL = "LA" + RingColour.fromLegacyCode(codeBuffer.substring(2, 3))!!.code
                legR = "RAM"
            }
            " R" -> {
                legL = "LAM"
                legR = "RA" + RingColour.fromLegacyCode(codeBuffer.substring(2, 3))!!.code
            }
            "BL" -> {
                boardLegL = "LB" + RingColour.fromLegacyCode(codeBuffer.substring(2, 3))!!.code
                legL = ""
                legR = "RAM"
            }
            "BR" -> {
                legL = "LAM"
                boardLegR = "RB" + RingColour.fromLegacyCode(codeBuffer.substring(2, 3))!!.code
            }
        }
        // Each lower pair is skipped while it is still ?? or @@. Otherwise it adds the looked-up
        // colour, the contrast colour and the character in brackets, after a comma if a B prefix
        // already filled that leg.
        if ("@@" !in codeBuffer.substring(4, 6) && "??" !in codeBuffer.substring(4, 6)) boardLegL = (if (boardLegL.isEmpty()) "LB" else "$boardLegL,") +
                ColorCodeLookup.lookup(RingColour.fromLegacyCode(codeBuffer.substring(4, 5))!!.code) +
                (RingColour.fromLegacyCode(codeBuffer.substring(4, 5))!!.contrastColour).code +
                "(" + codeBuffer.substring(5, 6) + ")"
        if ("@@" !in codeBuffer.substring(6, 8) && "??" !in codeBuffer.substring(6, 8)) boardLegR = (if (boardLegR.isEmpty()) "RB" else "$boardLegR,") +
                ColorCodeLookup.lookup(RingColour.fromLegacyCode(codeBuffer.substring(6, 7))!!.code) +
                RingColour.fromLegacyCode(codeBuffer.substring(6, 7))!!.contrastColour.code + "(" + codeBuffer.substring(7, 8) + ")"
        var longCode = ""
        // Non-empty parts join with semicolons in the order LA, LB, RA, RB. For example, LAx and
        // RAM alone give LAx;RAM.
        if (legL.length > 0) longCode = longCode + (if (longCode.isEmpty()) "" else ";") + legL
        if (boardLegL.length > 0) longCode = longCode + (if (longCode.isEmpty()) "" else ";") + boardLegL
        if (legR.length > 0) longCode = longCode + (if (longCode.isEmpty()) "" else ";") + legR
        if (boardLegR.length > 0) longCode = longCode + (if (longCode.isEmpty()) "" else ";") + boardLegR
        // An LB or RB part that starts with ?N is rewritten to start with ??.
        longCode = longCode.replace("LB?N", "LB??")
        longCode = longCode.replace("RB?N", "RB??")
        repository.currentObservation.ringCodeLong = longCode
        showNotice()
    }

    fun setCharAt(ch: String, pos: Int) {
        if (ch.length == 1) {
            // pos must be 0..7 and the buffer at least eight characters long, and anything past
            // position 7 is dropped. R at 2 in ???-???? gives ??R-????. Input that is not exactly
            // one character is ignored.
            val before = codeBuffer.subSequence(0, pos) // 0..pos-1
            val after = codeBuffer.subSequence(pos + 1, 8) // pos+1 .. 7
            codeBuffer = "$before$ch$after"
        }
    }

    companion object


}
