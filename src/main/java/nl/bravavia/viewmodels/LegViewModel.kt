/*
 * Holds up to two rings being entered for the current observation and keeps
 * repository.currentObservation in step with them. loadRings fills ringStates from the
 * observation's parsed ring parts and stored fields. User edits arrive through updateRing and
 * setRingMaterial; these set ring fields, recompute the ring type in updateObservationType,
 * rebuild the observation's inscription and code strings in refreshObservation, and push both
 * rings to LiveData in updateLiveData. Every step branches on fragmentRingType ("Leg", "WT" or
 * "NS"), so it must be assigned before any of them run. While suppressed is true,
 * refreshObservation and updateLiveData return at once.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zalbeto.model.RingColour
import app.zalbeto.model.RingDescription
import app.repository.Repository
import kotlinx.coroutines.launch
import nl.bravavia.coroutines.BaseRingViewModel
import nl.bravavia.coroutines.UpdatePlaceCodeAction
import preferences.PreferencesProvider

class LegViewModel(app: Application, repository:Repository): BaseRingViewModel(app, repository) {

    /**
     * As a lateinit property, reading it before assignment throws
     * UninitializedPropertyAccessException, and loadRings, normalizeCode, refreshObservation and
     * updateObservationType all read it.
     */
    lateinit var fragmentRingType:String

    companion object {
        // species for which a black ring counts as an ELSA ring
        @JvmField
        val elsaSpeciesCodes = arrayOf(1340,1700)
    }

    /**
     * Index 0 is the first ring and index 1 the second; loadRings replaces the elements but never
     * the array, so rings keeps pointing at the current states.
     */
    val ringStates = arrayOf<RingDescription>(RingDescription(), RingDescription())
    val rings: Array<RingDescription> get() = ringStates

    /**
     * Starts true, so edits made while loading update ringStates and the ring type but write no
     * derived codes or LiveData until a caller clears it.
     */
    var suppressed = true
    val firstRingData = MutableLiveData<RingDescription>()
    val firstRingLive: MutableLiveData<RingDescription> = firstRingData

    val secondRingData = MutableLiveData<RingDescription>()
    val secondRingLive: MutableLiveData<RingDescription> = secondRingData
    /**
     * Returns the same LiveData instance as secondRingLive.
     */
    val otherObservers: MutableLiveData<RingDescription> get() = secondRingLive

    val showSecondaryData = MutableLiveData<Boolean>()
    val showSecondaryLive: MutableLiveData<Boolean> = showSecondaryData
    val showSizeData = MutableLiveData<Boolean>()
    val showSizeLive: MutableLiveData<Boolean> = showSizeData
    val typeOptionsData = MutableLiveData<LinkedHashMap<String,String>>()
    val typeOptionsLive: MutableLiveData<LinkedHashMap<String,String>> = typeOptionsData
    val ringOptionsData = MutableLiveData<LinkedHashMap<String,String>>()
    val ringOptionsLive: MutableLiveData<LinkedHashMap<String,String>> = ringOptionsData
    val sizeOptionsData = MutableLiveData<LinkedHashMap<String,String>>()
    val sizeOptionsLive: MutableLiveData<LinkedHashMap<String,String>> = sizeOptionsData

    /**
     * The size of btoRings picks the branch; a size other than 0, 1 or 2 matches none and leaves
     * ringStates unchanged.
     */
    fun loadRings() {
        val rcs = repository.currentObservation.getRingCodeParts()
        when(rcs.btoRings.size) {
            0 -> {
                ringStates[0] = RingDescription()
                ringStates[1] = RingDescription()

                // With no parsed rings, a saved observation rebuilds the first ring from its
                // stored columns; the number takes the first non-empty of inscription,
                // ringCodeSuffix and ringCode.
                if (!repository.currentObservation.isUnsaved) {
                    ringStates[0].colour = RingColour.fromCode(repository.currentObservation.ringColor)
                    ringStates[0].number = repository.currentObservation.inscription
                        .ifEmpty { repository.currentObservation.ringCodeSuffix
                            .ifEmpty { repository.currentObservation.ringCode }
                        }
                    ringStates[0].suffix = normalizeCode(ringStates[0].number)
                    ringStates[0].comment =
                        repository.currentObservation.ringingCentreCode
                }
            }
            1 -> {
                // A single parsed ring keeps its own number and uses the same fallback only when
                // that number is empty; the second ring starts blank.
                ringStates[0] = rcs.rings[0]
                if (ringStates[0].number.isEmpty()) {
                    ringStates[0].number = repository.currentObservation.inscription
                        .ifEmpty { repository.currentObservation.ringCodeSuffix
                            .ifEmpty { repository.currentObservation.ringCode }
                        }
                    ringStates[0].suffix = normalizeCode(ringStates[0].number)
                }
                ringStates[0].note = repository.currentObservation.directionCode
                ringStates[0].comment = repository.currentObservation.ringingCentreCode
                ringStates[1] = RingDescription()
                if (fragmentRingType == "WT") {
                    ringStates[1].colour = ringStates[0].colour
                }
            }
            2 -> {
                ringStates[0] = rcs.rings[0]
                ringStates[1] = rcs.rings[1]
            }
        }
        // The prefix is set after the rings are chosen, so it replaces any prefix the parsed rings
        // carried.
        when(fragmentRingType) {
            "Leg" -> {
                ringStates[0].prefix = repository.currentObservation.ringPositionCode
            }
            "WT" -> {
                ringStates[0].prefix = "LW"
                ringStates[1].prefix = "RW"
            }
            "NS" -> {
                ringStates[0].prefix = "NS"
            }
        }
        // A default material is applied only when the observation has no colour yet; for "Leg" the
        // species code picks the letter, and any other species gets "Y".
        if (repository.currentObservation.ringColor.isEmpty()) {
            when(fragmentRingType) {
                "Leg" -> {
                    when(repository.currentObservation.speciesCode) {
                        1340->setRingMaterial("N")
                        1520,1860,5460,5820,5900 -> setRingMaterial("W")
                        2430 -> setRingMaterial("N")
                        2870 -> setRingMaterial("R")
                        4240,4290->setRingMaterial("O")
                        20800 -> setRingMaterial("B")
                        else -> setRingMaterial("Y")
                    }
                }
                "WT" -> {
                    setRingMaterial("Y")
                    setRingMaterial("Y", 1)
                }
                "NS" -> {
                    setRingMaterial("Y")
                }
            }
        }
    }
    /**
     * A dot in the new code sets lookDots to true; a dot-free code clears it to null only when the
     * stored inscription had a dot. Only ring 0 writes ringCode directly, and refreshObservation
     * rewrites it unless suppressed.
     */
    fun updateRing(code:String, i:Int=0) {
        if (code.contains(".")) {
            repository.currentObservation.lookDots = true
        } else if (repository.currentObservation.inscription.contains(".")) {
            repository.currentObservation.lookDots = null
        }
        if (i==0) {
            repository.currentObservation.ringCode = code
        }
        ringStates[i].number = code
        updateObservationType()
        refreshObservation()
        updateLiveData()
    }

    fun updateRingCode() = refreshObservation()
    fun setRingMaterialRingState(matLetter: String, i: Int) = setRingMaterial(matLetter, i)

    /**
     * The inscription gets the first ring's suffix only when the second ring's suffix is empty;
     * with two numbered rings it becomes "".
     */
    fun refreshObservation() {
        if (suppressed) return
        ringStates[0].suffix = normalizeCode(ringStates[0].number)
        ringStates[1].suffix = normalizeCode(ringStates[1].number)
        repository.currentObservation.inscription = if (ringStates[1].suffix.isEmpty()) ringStates[0].suffix else ""
        updateObservationType()
        when(fragmentRingType) {
            "Leg" -> repository.currentObservation.ringCodeLong = ringStates[0].displayLabel
            "WT" -> repository.currentObservation.ringCodeLong = "${ringStates[0].displayLabel};${ringStates[1].displayLabel}"
            "NS" -> repository.currentObservation.ringCodeLong = ringStates[0].displayLabel
        }
        showNotice()
        // The plain suffix is the default code; the branches below replace it for GEESE L1C rings
        // on listed species, for F1C rings and for the two-ring "WT" layout.
        var rcstr = ringStates[0].suffix
        if (repository.currentObservation.ringType == "L1C" && repository.currentObservation.project == "GEESE") {
            rcstr = when(repository.currentObservation.speciesCode) {
                1520,1540,1610,1620,1661 -> "${ringStates[0].colour.code}${ringStates[0].suffix}"
                // Only two-character suffixes are split: with colour code c and suffix "AB" the
                // code becomes c followed by "A B".
                1580,1680,1710 -> when(ringStates[0].suffix.length) {
                    2 -> "${ringStates[0].colour.code}${ringStates[0].suffix.substring(0, 1)} ${
                        ringStates[0].suffix.substring(
                            1,
                            2
                        )
                    }"
                    else -> rcstr
                }
                1600 -> "${ringStates[0].colour.code}${ringStates[0].suffix} *"
                1790 -> "${ringStates[0].colour.code} ${ringStates[0].suffix}"
                20800 -> "${ringStates[0].colour.code}-${ringStates[0].suffix}"
                else -> rcstr
            }
        } else if (repository.currentObservation.ringType == "F1C") {
            // With colour code c and suffix "12" this yields c followed by "f(12)".
            rcstr = "${ringStates[0].colour.code}f(${ringStates[0].suffix})"
        } else if (fragmentRingType == "WT") {
            rcstr = "${ringStates[0].shortLabel}/${ringStates[1].shortLabel}"
        }
        repository.currentObservation.ringCode = rcstr
    }

    /**
     * Outside "Leg" the input is returned unchanged. Otherwise the stripped copy is used only for
     * the length and character tests, so dots and colons stay in the result. A code containing
     * none of the digits 1 to 9 that meets the species rule has every 0 changed to O; any other
     * code has every O changed to 0. For species 2870 with a white first ring, "0A" becomes "OA",
     * while for other species "AO" becomes "A0". The checks read ring 0's colour even when ring
     * 1's number is normalized.
     */
    fun normalizeCode(inputCode:String):String {

        if (fragmentRingType != "Leg") {
            return inputCode
        }

        val code = inputCode.replace(".","").replace(":","")
        var hasDigit = false
        "123456789".forEach { s ->
            if (inputCode.contains(s)) {
                hasDigit = true
                return@forEach
            }
        }

        var isTextfileCode = false
        if (!hasDigit) { // fix wrong characters
            val speciesCode = repository.currentObservation.speciesCode
            isTextfileCode = when (speciesCode) {
                2870 -> ringStates[0].colour == RingColour.WHITE && inputCode.length == 2
                4560 ->
                    (ringStates[0].colour == RingColour.WHITE && code.length == 4 && "ES".contains(code.substring(
                        0,
                        1
                    )))
                in 5910..5927 ->
                    (ringStates[0].colour == RingColour.BLUE && code.length == 4 &&
                            !"EIJOQVWX".contains(code.substring(0, 1)) &&
                            "AO0".contains(code.substring(2, 3)) &&
                            !"F:".contains(inputCode.substring(0, 2)))
                else -> false
            }
        }
        return if (isTextfileCode) inputCode.replace("0" ,"O") else inputCode.replace("O" ,"0")
    }

    /**
     * Only ring 0 writes the observation's ringColor; a second ring changes just its own state.
     */
    fun setRingMaterial(matLetter:String, i:Int = 0) {
        if (i == 0) {
            repository.currentObservation.ringColor = matLetter
        }
        ringStates[i].colour = RingColour.fromCode(matLetter)
        // This runs before the ringing centre code is filled in below, so a black ring on a listed
        // species is first typed as L1C or L1U and only becomes ELSA when refreshObservation
        // recomputes the type.
        updateObservationType()
        if (repository.currentObservation.ringingCentreCode.isEmpty()) {
            if (ringStates[0].colour == RingColour.METAL || (elsaSpeciesCodes.contains(repository.currentObservation.speciesCode) && ringStates[0].colour == RingColour.BLACK)) {
                // The stored preference is cut to its first three characters, and any exception
                // while reading it leaves the code as "".
                repository.currentObservation.ringingCentreCode =
                    PreferencesProvider.getPreferences(getApplication()).run {
                        try {
                            getString("__RINGING_CENTRE__", "") ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }.run { if (this.length > 3) substring(0, 3) else this }
                    }
                ringStates[0].comment = repository.currentObservation.ringingCentreCode
            }
        };
        // Any first-ring material other than metal, or black on a listed species, clears both the
        // observation's centre code and the ring's comment.
        if (!(ringStates[0].colour == RingColour.METAL || (ringStates[0].colour == RingColour.BLACK && elsaSpeciesCodes.contains(repository.currentObservation.speciesCode)))) {
            repository.currentObservation.ringingCentreCode = ""
            ringStates[0].comment = ""
        }
        repository.currentObservation.also {
            refreshObservation()
            updateLiveData()
        }
    }

    /**
     * For "Leg", metal gives "M", black on a listed species with a centre code gives "ELSA", and
     * everything else gives F for a female ring or L otherwise, followed by 1C when a number is
     * entered and 1U when not. For example, a yellow, non-female ring numbered "12" gives "L1C".
     */
    fun updateObservationType() {
        when(fragmentRingType) {
            "Leg" -> {
                var typ = repository.currentObservation.ringType
                repository.currentObservation.ringType = when(ringStates[0].colour) {
                    RingColour.METAL -> "M"
                    RingColour.BLACK -> when(repository.currentObservation.speciesCode) {
                        in elsaSpeciesCodes -> when (repository.currentObservation.ringingCentreCode.length) {
                            0 -> when (ringStates[0].female) {
                                true -> when (ringStates[0].number.isNotEmpty()) {
                                    true -> "F1C"
                                    false -> "F1U"
                                }
                                false -> when (ringStates[0].number.isNotEmpty()) {
                                    true -> "L1C"
                                    false -> "L1U"
                                }
                            }
                            else -> "ELSA"
                        }
                        else -> when (ringStates[0].female) {
                            true -> when (ringStates[0].number.isNotEmpty()) {
                                true -> "F1C"
                                false -> "F1U"
                            }
                            false -> when (ringStates[0].number.isNotEmpty()) {
                                true -> "L1C"
                                false -> "L1U"
                            }
                        }
                    }
                    else -> when (ringStates[0].female) {
                        true -> when (ringStates[0].number.isNotEmpty()) {
                            true -> "F1C"
                            false -> "F1U"
                        }
                        false -> when (ringStates[0].number.isNotEmpty()) {
                            true -> "L1C"
                            false -> "L1U"
                        }
                    }
                }

                // location update
                if (listOf("M", "ELSA").contains(repository.currentObservation.ringType)) {
                    // The place code lookup starts only when the type has just changed to M or
                    // ELSA, no place code is set and latitude is not 0.0. It runs in
                    // viewModelScope, so it is cancelled when the ViewModel is cleared.
                    if (typ != repository.currentObservation.ringType &&
                        repository.currentObservation.placeCode.isEmpty() &&
                        repository.currentObservation.latitude != 0.0
                    ) {
                        viewModelScope.launch {
                            UpdatePlaceCodeAction(this@LegViewModel)()
                        }
                    }
                }
            }
            "WT" -> {
                // "WU" is chosen only when both ring numbers are empty; one entered number is
                // enough for "WC".
                repository.currentObservation.ringType = when(ringStates[0].number.isEmpty() && ringStates[1].number.isEmpty()) {
                    true -> "WU"
                    else -> "WC"
                }
            }
            "NS" -> {
                repository.currentObservation.ringType = fragmentRingType
            }
        }
    }

    fun updateLiveData() {
        if (suppressed) {
            return
        }
        firstRingData.value = ringStates[0]
        secondRingData.value = ringStates[1]
        // The secondary field is shown for ELSA rings, or on a listed species once the first ring
        // has a comment, which is where setRingMaterial copies the centre code.
        showSecondaryData.value = repository.currentObservation.ringType == "ELSA" || (elsaSpeciesCodes.contains(repository.currentObservation.speciesCode) && ringStates[0].comment.isNotEmpty())
        // The size field follows metal or ELSA types, and also a black ring on a listed species
        // before any centre code has made it ELSA.
        showSizeData.value = arrayOf("M", "ELSA").contains(repository.currentObservation.ringType) || (elsaSpeciesCodes.contains(repository.currentObservation.speciesCode) && ringStates[0].colour == RingColour.BLACK)
    }
}
