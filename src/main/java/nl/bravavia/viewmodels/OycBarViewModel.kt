/*
 * Builds the ring code and long code of a bar-ring sighting from a SightingLabel and stores them
 * on the shared current observation. setRingColor, removeRingColor and setBarColor edit the
 * label's marker colours and bar. publishBarCode rebuilds both codes through updateRingCode and
 * then posts the label to barCodeLiveData. The resetting flag stops updateRingCode until
 * resetViewModel has installed a fresh label. An eight-character result whose prefix or colour
 * pair is not accepted raises a warning alert.
 */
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
import app.zalbeto.model.RingColour

class OycBarViewModel internal constructor(application: Application, repository: Repository)
    : BaseRingViewModel(application, repository) {

    var resetting = true  // true while initializing
    @JvmField var label: SightingLabel = SightingLabel()
    /**
     * label, barCode and getBarCode() all reach the same object. The JvmName annotations give the
     * property's accessors JVM names that do not clash with getBarCode().
     */
    var barCode: SightingLabel @JvmName("barCodeLabel") get() = label; @JvmName("setBarCodeLabel") set(value) { label = value }
    fun getBarCode(): SightingLabel = label
    /** 0: the left bar is selected, 1: the right bar. */
    var selectedBarSlot = -1
    val barCodeLiveData: MutableLiveData<SightingLabel> = MutableLiveData<SightingLabel>()  // displayd to the user


    fun resetViewModel() {
        Log.d(TAG, "resetViewModel")
        resetting = true // still initializing
        // Replaces the label object. barCodeLiveData only sees it when publishBarCode runs below.
        barCode = SightingLabel()
        repository.currentObservation.ringType = ("L1CU")
        repository.currentObservation.ringColor = ("")
        repository.currentObservation.ringingCentreCode =("")
        resetting = false
        showNotice()
        // updateRingCode runs here and again inside publishBarCode.
        updateRingCode()
        publishBarCode()
    }

    fun updateRingCode() {
        /* Restrain until initialization is done */
        if (resetting) return
        /* generate ring code */
        val bird: Observation = repository.currentObservation
        // Readability 3 writes unknown characters as @ instead of ?.
        val use_binary: Boolean = repository.currentObservation.readabilityCode == "3"
        bird.ringCode =
                (if (use_binary) barCode.describe().replace("?", "@") else barCode.describe())
        // Each part starts as its two-letter prefix. A part that is still two characters long at
        // the end had nothing added and is dropped.
        var aLegL = "LA"
        var aLegR = "RA"
        var bLegL = "LB"
        var bLegR = "RB"
        // The marker colour from place goes on the part named by stage, written as ? when place is
        // null.
        val on: String =barCode.place?.code ?: "?"
        when (barCode.stage) {
            SightingLabel.Position.LEFT_ABOVE -> aLegL = "LA" + on
            SightingLabel.Position.RIGHT_ABOVE -> aLegR = "RA" + on
            SightingLabel.Position.LEFT_BELOW -> bLegL = "LB" + on
            SightingLabel.Position.RIGHT_BELOW -> bLegR = "RB" + on
            else -> {}
        }
        // The region colour goes on the lower part named by variant, after a comma if that part
        // already holds a colour.
        val al: String=barCode.region?.code ?: "?"
        when (barCode.variant) {
            SightingLabel.Position.LEFT_BELOW_EXTRA -> {
                bLegL += if (bLegL.length > 2) "," else ""
                bLegL = bLegL + al
            }
            SightingLabel.Position.RIGHT_BELOW_EXTRA -> {
                bLegR += if (bLegR.length > 2) "," else ""
                bLegR = bLegR + al
            }
            else -> {}
        }
        // The bar adds its long colour code and the label's ringCode in brackets to the lower part
        // of the leg given by kind.
        when (barCode.kind) {
            SightingLabel.Side.LEFT -> bLegL += SightingLabel.BarColour.longCode(barCode.speciesCode) +
                    "(" + barCode.ringCode + ")"
            SightingLabel.Side.RIGHT -> bLegR += SightingLabel.BarColour.longCode(barCode.speciesCode) +
                    "(" + barCode.ringCode + ")"
            else -> {}
        }
        // aLegL doubles as the result, built in the order LA, LB, RA, RB with semicolons. A
        // left-above marker with code C and nothing else gives LAC.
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
        // Only an eight-character code is checked. Its first two characters must be WR or ??, and
        // characters 5–6 must appear in the pair list, such as BG; otherwise a warning alert is
        // set.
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
        updateRingCode()
        // Posts the same label object each time, and observers still receive it because setValue
        // notifies on every call.
        barCodeLiveData.value = barCode
    }

    // The names the Java click listeners use.
    fun buildCode() = updateRingCode()
    fun publishCode() = publishBarCode()

    /**
     * Returns the code that updateRingCode last stored, not a fresh build.
     */
    fun getBarcodeToDisplay(): String = repository.currentObservation.ringCode

    fun selectBarSlot(section: Int) {
        selectedBarSlot = section
    }

    /** Marker ring [colourCode] at screen slot [slot] (0..5): places 3 and 6 hold the second ring. */
    fun setRingColor(slot: Int, colourCode: String) {
        // Slots 0..5 map to positions 1..6, and any other slot is ignored. Only one primary and
        // one secondary marker are held, so a new colour replaces the earlier one of its kind.
        val position = slot + 1
        if (position !in 1..6) return
        if (position == SightingLabel.Position.LEFT_BELOW_EXTRA || position == SightingLabel.Position.RIGHT_BELOW_EXTRA) {
            barCode.secondaryKind = position
            barCode.region = RingColour.fromCode(colourCode)
        } else {
            barCode.primaryKind = position
            barCode.place = RingColour.fromCode(colourCode)
        }
        publishBarCode()
    }

    fun removeRingColor(slot: Int) {
        val position = slot + 1
        // Clears only the kind stored at this slot and does not publish. Publishing is left to the
        // caller, as setBarColor does.
        if (barCode.primaryKind == position) {
            barCode.primaryKind = 0
            barCode.place = null
        }
        if (barCode.secondaryKind == position) {
            barCode.secondaryKind = 0
            barCode.region = null
        }
    }

    /**
     * Bar ring [barColor] (two characters, as RingWithBars draws it) on the leg of screen slot
     * [slot]: 6 or a left tarsus slot gives the left leg, 7 or a right tarsus slot the right leg.
     * Marker rings on that tarsus make way for the bar.
     */
    fun setBarColor(slot: Int, barColor: String) {
        // Slot 0, slot 3 and any value outside these lists leave the label unchanged.
        val side = when (slot) {
            1, 2, 6 -> SightingLabel.Side.LEFT
            4, 5, 7 -> SightingLabel.Side.RIGHT
            else -> return
        }
        // Markers in the chosen leg's lower range are removed first. removeRingColor takes a slot,
        // so one is subtracted from each position.
        val tarsus = if (side == SightingLabel.Side.LEFT) SightingLabel.Position.LEFT_BELOW..SightingLabel.Position.LEFT_BELOW_EXTRA
            else SightingLabel.Position.RIGHT_BELOW..SightingLabel.Position.RIGHT_BELOW_EXTRA
        if (barCode.primaryKind in tarsus) removeRingColor(barCode.primaryKind - 1)
        if (barCode.secondaryKind in tarsus) removeRingColor(barCode.secondaryKind - 1)
        barCode.category = side
        // fromColor maps the two-character colour to the bar colour, which is stored as
        // speciesCode.
        barCode.speciesCode = SightingLabel.BarColour.fromColor(barColor)
        publishBarCode()
    }
    companion object {

        private val TAG = OycBarViewModel::class.java.simpleName
    }


}
