package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import nl.bravavia.coroutines.SightingLabel
import app.zalbeto.model.Alert
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import app.repository.Repository

class OycBarViewModel internal constructor(application: Application, repository: Repository)
    : BaseRingViewModel(application, repository) {

    var resetting = true  // true while initializing
    var barCode: SightingLabel = SightingLabel()
    val barCodeLiveData: MutableLiveData<SightingLabel> = MutableLiveData<SightingLabel>()  // displayd to the user


    fun resetViewModel() {
        Log.d(TAG, "resetViewModel")
        resetting = true // still initializing
        barCode = SightingLabel()
        repository.currentObservation.ringType = ("L1CU")
        repository.currentObservation.ringColour = ("")
        repository.currentObservation.ringingCentreCode =("")
        resetting = false
        showNotice()
        updateRingCode()
        publishBarCode()
    }

    /**
     * With readability "3" the unknown '?' in ringCode become '@'. ringCodeLong is built
     * separately from the label's parts.
     */
    fun updateRingCode() {
        /* Restrain until initialization is done */
        if (resetting) return
        /* generate ring code */
        val bird: Observation = repository.currentObservation
        val use_binary: Boolean = repository.currentObservation.readabilityCode == "3"
        bird.ringCode =
                (if (use_binary) barCode.describe().replace("?", "@") else barCode.describe())
        // Each leg starts as its bare two-letter prefix; a length above 2 later means something
        // was added.
        var aLegL = "LA"
        var aLegR = "RA"
        var bLegL = "LB"
        var bLegR = "RB"
        // An unset place or region is written as "?".
        val on: String =barCode.place?.code ?: "?"
        when (barCode.stage) {
            SightingLabel.Position.LEFT_ABOVE -> aLegL = "LA" + on
            SightingLabel.Position.RIGHT_ABOVE -> aLegR = "RA" + on
            SightingLabel.Position.LEFT_BELOW -> bLegL = "LB" + on
            SightingLabel.Position.RIGHT_BELOW -> bLegR = "RB" + on
            else -> {}
        }
        val al: String=barCode.region?.code ?: "?"
        when (barCode.variant) {
            SightingLabel.Position.LEFT_BELOW_EXTRA -> {
                // A comma separates the extra ring from anything already on the lower leg.
                bLegL += if (bLegL.length > 2) "," else ""
                bLegL = bLegL + al
            }
            SightingLabel.Position.RIGHT_BELOW_EXTRA -> {
                bLegR += if (bLegR.length > 2) "," else ""
                bLegR = bLegR + al
            }
            else -> {}
        }
        when (barCode.kind) {
            // A missing species name still appends "(ring)", so the leg counts as filled.
            SightingLabel.Side.LEFT -> bLegL += (barCode.speciesCode?.name ?: "") +
                    "(" + barCode.ringCode + ")"
            SightingLabel.Side.RIGHT -> bLegR += (barCode.speciesCode?.name ?: "") +
                    "(" + barCode.ringCode + ")"
            else -> {}
        }
        // aLegL doubles as the result. A bare "LA" is dropped, then LB, RA and RB are appended in
        // that order with ';'. E.g. stage RIGHT_ABOVE and kind LEFT give
        // "LB<name>(<ring>);RA<place>".
        if (aLegL.length <= 2) aLegL = ""
        if (bLegL.length > 2) {
            aLegL += if (aLegL.isEmpty()) "" else ";"
            aLegL = aLegL + bLegL
        }
        if (aLegR.length > 2) {
            aLegL += if (aLegL.isEmpty()) "" else ";"
            aLegL = aLegL + aLegR
        }
        if (bLegR.length > 2) {
            aLegL += if (aLegL.isEmpty()) "" else ";"
            aLegL = aLegL + bLegR
        }
        Log.d("OycBarScheme", "ringCodeLong: $aLegL")
        bird.ringCodeLong = aLegL
        val ringCode: String =bird.ringCode
        // Only 8-character codes are checked. The first two must be "WR" or "??" and characters
        // 5-6 must appear in the list; otherwise only a warning is shown and the code is kept.
        if (ringCode.length == 8) {
            var badLocation = ringCode.substring(0, 2) != "WR"
            badLocation = badLocation and (ringCode.substring(0, 2) != "??")
            badLocation = if ("BG-BY-GW-GY-RW-WB-WY-WG-WR-YW".contains(ringCode.substring(5, 7)))
                badLocation
            else
                true
            if (badLocation) {
                val title = getApplication<BravaVia>().resources.getString(R.string.warning)
                val msg =  getApplication<BravaVia>().resources.getString(R.string.ringcode_probably_wrong)
                setResult(Alert(title, msg))
            }
        }
    }

    fun publishBarCode() {
        barCodeLiveData.value = barCode
    }
    companion object {

        private val TAG = OycBarViewModel::class.java.simpleName
    }


}
