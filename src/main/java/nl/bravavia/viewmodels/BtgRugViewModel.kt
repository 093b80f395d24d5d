/*
 * Turns a six-character ring code into the observation's long ring code. Index 0 is the letter
 * written before "F", index 1 picks where that flag goes, and indices 2 to 5 fill the LA and RA
 * groups. Edits change only ringCode and the observation's ringCode, so buildCode and publishCode
 * must follow for ringCodeLong and observers to catch up. reset suppresses building while it
 * clears the ring fields.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import app.repository.Repository

class BtgRugViewModel(application: Application, repository: Repository) :
    BaseRingViewModel(application, repository) {
    var suppressUpdates: Boolean = true
    var ringCode = "??????"
    val ringCodeData = MutableLiveData<String>()
    val publicRingCodeData = ringCodeData as LiveData<String>

    fun reset() {
        suppressUpdates = true
        ringCode = "??????"
        repository.currentObservation.ringType = "FUL"
        repository.currentObservation.ringColor = ""
        repository.currentObservation.ringingCentreCode = ""
        suppressUpdates = false
        showNotice()
        updateObservation()
        publishRingCode()
    }

    fun updateObservation() {
        if (suppressUpdates) {
            return
        }
        // The fixed substrings below assume exactly six characters.
        if (ringCode.length != 6) {
            return
        }
        val observation = repository.currentObservation
        if (ringCode == "??????") {
            observation.ringCodeLong = ""
            return
        }
        if (ringCode == "A0????") {
            observation.ringCodeLong = ""
            return
        }
        val la = ringCode.substring(2, 3)
        val ra = ringCode.substring(3, 4)
        val rl = ringCode.substring(4, 5)
        val rr = ringCode.substring(5, 6)
        // With one character per slot this is 11 long, which the cut points below rely on. "1"
        // puts the flag before the first LA slot, "3" before the second and "5" after it. "2", "4"
        // and "6" do the same in the RA group, and any other value empties the result.
        var rug = "LA$la,$ra;RA$rl,$rr"
        // the second character tells where the flag of the first character is inserted
        when (ringCode.substring(1, 2)) {
            "0" -> {}
            "1" -> rug = rug.substring(0, 2) + ringCode.substring(0, 1) + "F," +
                    rug.substring(2, 11)
            "2" -> rug = rug.substring(0, 8) + ringCode.substring(0, 1) + "F," +
                    rug.substring(8, 11)
            "3" -> rug = rug.substring(0, 4) + ringCode.substring(0, 1) + "F," +
                    rug.substring(4, 11)
            "4" -> rug = rug.substring(0, 10) + ringCode.substring(0, 1) + "F," +
                    rug.substring(10, 11)
            "5" -> rug = rug.substring(0, 5) + "," + ringCode.substring(0, 1) + "F" +
                    rug.substring(5, 11)
            "6" -> rug = rug + "," + ringCode.substring(0, 1) + "F"
            else -> rug = ""
        }
        // Empty slots are stripped next. For example, "W1RG??" builds "LAWF,R,G;RA?,?". The "?,"
        // step and the "?" step leave "LAWF,R,G;RA", and the trailing ";RA" cut below gives
        // "LAWF,R,G".
        rug = rug.replace("?F", "")
        rug = rug.replace("?,", "")
        rug = rug.replace(",?", "")
        rug = rug.replace("?", "")
        rug = rug.replace("LA;", "")
        if (rug == "RA") rug = ""
        if (rug.length >= 3) {
            val eind = rug.substring(rug.length - 3, rug.length)
            if (eind == ";RA") {
                rug = rug.substring(0, rug.length - 3)
            }
        }
        Log.i("BtgRugViewModel", "ringCodeLong: $rug")
        observation.ringCodeLong = rug
    }

    /**
     * position is the 0-based index of the character in the ring code to replace
     */
    fun setRingCodeDigit(digit: String, position: Int) {
        // Only a one-character value replaces the slot; position must be 0 to 5 or subSequence
        // throws.
        fun setLocalTemp() {
            if (digit.length == 1) {
                val pre = ringCode.subSequence(0, position)
                val post = ringCode.subSequence(position + 1, 6)
                ringCode = pre.toString() + digit + post
            }
        }
        setLocalTemp()
        repository.currentObservation.ringCode = ringCode
    }

    fun publishRingCode() {
        ringCodeData.value = ringCode
    }

    // The names the Java click listeners use.
    fun setRingColor(colourCode: String, slot: Int) = setRingCodeDigit(colourCode, slot)
    fun buildCode() = updateObservation()
    fun publishCode() = publishRingCode()

    companion object
}
