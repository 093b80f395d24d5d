/*
 * Builds a six-character ring code one position at a time and turns it into a layout string on the
 * repository's current observation. reset() must run first: it clears the code and the
 * observation's ring fields and lifts the suppression flag, which until then makes updateCode()
 * ignore calls. setDigit() writes one character and stores the raw code as ringCode. updateCode(),
 * also reachable as buildCode(), uses the second character to choose where the first character's
 * ring goes and stores the result as ringCodeLong.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.repository.Repository
import nl.bravavia.coroutines.BaseRingViewModel

class Rug8ViewModel  (application: Application, repository: Repository) : BaseRingViewModel(application, repository) {

    // While set, updateCode() does nothing; reset() clears it
    private var suppressUpdates = true

    // LiveData with the current code
    val displayCode = MutableLiveData<String>()

    // the actual code
    var code = "??????"

    /**
     * Clears the code to six question marks and the observation's ring fields, sets ring type FUL,
     * then enables updates. With "?" as second character, updateCode() matches no layout and
     * stores an empty ringCodeLong. This is the only place displayCode is set, and it uses
     * setValue, so it must run on the main thread.
     */
    fun reset() {
        suppressUpdates = true
        code = "??????"
        repository.currentObservation.ringType = "FUL"
        repository.currentObservation.ringColor = ""
        repository.currentObservation.ringingCentreCode = ""
        suppressUpdates = false
        showNotice()
        updateCode()
        displayCode.value = code
    }


    /**
     * Needs a code of at least six characters, or substring throws. Example: code "315678" has
     * second character "1", giving "LA3F;LB5,6;RB7,8". A second character outside 1 to 8 leaves c
     * empty, and that empty string still overwrites ringCodeLong.
     */
    fun updateCode() {
        if(suppressUpdates) return
        var c = ""
        val digit2 = code.substring(1,2)
        // The second digit picks the layout; the first digit is written with an F suffix
        when(digit2){
            "1" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LA${p1}F;LB$p3,$p4;RB$p5,$p6"
            }
            "2" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,$p4;RA${p1}F;RB$p5,$p6"
            }
            "3" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB${p1}F,$p3,$p4;RB$p5,$p6"
            }

            "4" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,$p4;RB${p1}F,$p5,$p6"
            }
            "5" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,${p1}F,$p4;RB$p5,$p6"
            }
            "6" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,$p4;RB$p5,${p1}F,$p6"
            }
            "7" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,$p4,${p1}F;RB$p5,$p6"
            }
            "8" -> {
                val p1 = code.substring(0,1)
                val p3 = code.substring(2,3)
                val p4 = code.substring(3,4)
                val p5 = code.substring(4,5)
                val p6 = code.substring(5,6)
                c = "LB$p3,$p4;RB$p5,$p6,${p1}F"
            }
        }
        repository.currentObservation.ringCodeLong = c
    }

    /**
     * The digit must not be null, because the !! throws. Only a single character replaces the one
     * at position, and position must be 0 to 5. Example: "??????" with "4" at 1 becomes "?4????".
     * ringCode is written even when nothing changed, but ringCodeLong and displayCode are not, so
     * buildCode() has to follow.
     */
    fun setDigit(digit: String?, position: Int) {
        if (digit!!.length == 1) {
            val part1 = code.subSequence(0, position)
            val part2 = code.subSequence(position + 1, 6)
            code = "$part1$digit$part2"
        }
        repository.currentObservation.ringCode = code
    }

    // The names the Java click listeners use.
    fun setRingColor(colourCode: String, slot: Int) = setDigit(colourCode, slot)
    fun buildCode() = updateCode()

    companion object
}
