/*
 * Edits a two-ring colour-ring combination on the repository's current observation and publishes
 * it. resetRings must run first, because it creates arrRing and sets ring 0 as the flagged
 * ("female") ring. After each change, updateCodes writes the ring type, the short code such as
 * "Rf(12)/B" and, when showAdditionalCodes is false, the long code. publishRings then posts the
 * rings and the code through LiveData.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.zalbeto.model.RingDescription
import app.repository.Repository
import nl.bravavia.coroutines.BaseRingViewModel

class LpwCodeViewModel(application: Application, repository: Repository) : BaseRingViewModel(application, repository) {

    /**
     * If ring 0 is flagged this picks ring 1, otherwise ring 0, and updateCodes uses that ring's
     * validity to choose the ring type.
     */
    val ringFlag get() = if (arrRing[0].isFemale) 1 else 0
    val ringFlagInverse get() = if (arrRing[0].isFemale) 0 else 1

    fun resetRings() {
        repository.currentObservation.apply {
            ringColor = ""
            ringingCentreCode = ""
        }
        arrRing = Array(2) { RingDescription() }
        arrRing[0].isFemale = true
        repository.currentObservation.ringType = "FCL"
        updateCodes()
        publishRings()
    }

    fun updateCodes() {
        val o = repository.currentObservation
        // Ring type is "FCL" when the chosen ring is valid and "F1C" otherwise.
        o.ringType = if (arrRing[ringFlag].isValid) "FCL" else "F1C"
        var code = ""
        var combi = ""
        if (arrRing[0].isValid) {
            var s = arrRing[0].colour.code
            if (s.isEmpty()) s = "?"
            combi += s
            if (arrRing[0].isFemale) {
                combi += "f"
                if (arrRing[0].number.isNotEmpty()) combi += "(" + arrRing[0].number + ")"
            }
        }
        if (arrRing[1].isValid) {
            if (combi.isNotEmpty()) combi += "/"
            var s = arrRing[1].colour.code
            if (s.isEmpty()) s = "?"
            combi += s
            if (arrRing[1].isFemale) {
                combi += "f"
                if (arrRing[1].number.isNotEmpty()) combi += "(" + arrRing[1].number + ")"
            }
        }
        // For example, ring 0 with colour "R", flagged, number "12" and ring 1 with colour "B"
        // give "Rf(12)/B". A lone flagged ring with no colour and no number gives "?f", which is
        // stored as an empty code.
        if (combi != "?f") code = combi                                           // ring code is the list of ring colour combi codes
        o.ringCode = code

        if (!showAdditionalCodes) {
            var codeLong = ""
            if (arrRing[0].isValid) codeLong = "LA" + arrRing[0].label
            if (arrRing[1].isValid) {
                // For example, labels "x" and "y" give "LAx;RAy", and only ring 1 valid gives
                // "RAy".
                codeLong = if (codeLong.isNotEmpty()) codeLong + ";" + "RA" else "RA"
                codeLong += arrRing[1].label
            }
            o.ringCodeLong = codeLong
        }
        showNotice()
    }

    fun publishRings() {
        // postValue is used, so this may run off the main thread and observers get the latest
        // value.
        ringsLiveData.postValue(arrRing)
        labelLiveData.postValue(repository.currentObservation.ringCode)
    }

    val ringsLiveData = MutableLiveData<Array<RingDescription>>()  // publishes the rings
    val labelLiveData = MutableLiveData<String>()                  // publishes the ring code
    var showAdditionalCodes = true
    lateinit var arrRing: Array<RingDescription>
    val rings: Array<RingDescription> get() = arrRing

    companion object
}
