/*
 * Edits a six-character ring code in memory and derives the observation's long ring code from it.
 * reset restores the default code and ring fields, builds the long code and publishes the code. A
 * digit edit writes only ringCode to the observation, so updateObservation must run afterwards for
 * ringCodeLong to follow.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import app.repository.Repository

class BtgRugCodeViewModel(application: Application, repository: Repository) :
    BaseRingViewModel(application, repository) {
    var suppressUpdates: Boolean = true
    var ringCode = "1?????"
    val ringCodeData = MutableLiveData<String>()

    fun reset() {
        suppressUpdates = true
        ringCode = "1?????"
        repository.currentObservation.ringType = "FCL"
        repository.currentObservation.ringColor = ""
        repository.currentObservation.ringingCentreCode = ""
        showNotice()
        suppressUpdates = false
        updateObservation()
        ringCodeData.value = ringCode
    }

    fun updateObservation() {
        if (suppressUpdates) {
            return
        }
        val observation = repository.currentObservation
        val letter = ringCode.substring(1, 2)
        // Only index 1 picks the pattern and indices 2 to 4 fill the brackets: "1L234?" gives
        // "?ALFN(234),B", while the default "1?????" gives "?AGFW(???),G".
        observation.ringCodeLong = when (letter) {
            "L" -> {
                val bands = ringCode.substring(2, 5)
                "?ALFN($bands),B"
            }
            else -> {
                val bands = ringCode.substring(2, 5)
                "?AGFW($bands),G"
            }
        }
    }

    /**
     * position is the 0-based index of the character in the ring code to replace
     */
    fun setRingCodeDigit(digit: String, position: Int) {
        // Position must be 0 to 5 or subSequence throws; a value that is not one character leaves
        // ringCode unchanged, yet it is still stored.
        fun setLocalTemp() {
            val pre = ringCode.subSequence(0, position)
            val post = ringCode.subSequence(position + 1, 6)
            ringCode = pre.toString() + digit + post
        }
        if (digit.length == 1) {
            setLocalTemp()
        }
        repository.currentObservation.ringCode = ringCode
    }

    fun setRingCodeChar(digit: String, position: Int) = setRingCodeDigit(digit, position)

    companion object
}
