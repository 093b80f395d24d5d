/*
 * Keeps the neck-collar entry state on the shared current observation and turns it into a long
 * ring code. setDefaults2 clears the inscription, ring code and centre, then picks a colour from
 * the species code. Every colour or inscription change goes through updateRingCodeText, which
 * rewrites ringCodeLong and calls showNotice. The LiveData fields change only when their update
 * methods are called, so the screen must call those methods after each edit.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import app.zalbeto.model.RingColour
import app.repository.Repository

class NeckViewModel internal constructor(application: Application, repository: Repository)
    : BaseRingViewModel(application,repository)
{

    val ringCodeLiveData = MutableLiveData<RingColour>()
    val ringCodeExposed: LiveData<RingColour> = ringCodeLiveData
    val ringColorLiveData = MutableLiveData<String>()
    val ringColorExposed: LiveData<String> = ringColorLiveData

    fun isValidLength(maxLen: Int): Boolean
    {
        // True only for the NECK and NECK3 modules when the inscription fits, so a five-character
        // inscription with maxLen 4 gives false.
        return repository.currentObservation.moduleCode in arrayOf("NECK", "NECK3")
                && repository.currentObservation.inscription.length <= maxLen
    }


    fun setDefaults2()
    {
        Log.d(TAG, "setDefaults() for " + "NeckFragment")
        repository.currentObservation.inscription = ""
        repository.currentObservation.ringCode = ""
        // This first rebuild still uses the previous ring colour. setColorCode below rebuilds
        // again with the species default.
        updateRingCodeText()
        updateRingColorUI()
        repository.currentObservation.ringingCentreCode = ""
        // default ring colour per species code
        when(repository.currentObservation.speciesCode)
        {
            // Species 1610 sets G, so once the inscription is cleared ringCodeLong becomes NCGW().
            // Any species not listed gets Y.
            20800
            -> setColorCode("B")
            1610, 1613 ,
            1661
                -> setColorCode("G")
            1520,
            1530,
            1540,
            1570, 1571,
            1574
                -> setColorCode("Y")
            1580
            -> setColorCode("W")
            1590
            -> setColorCode("N")
            1670, 4240,
            4290,
            4310
            -> setColorCode("N")
            else -> setColorCode("Y")
        }
    }

    fun updateRingColorUI()
    {
        Log.d(TAG, "setRingColorUI() for " + "NeckFragment to " + repository.currentObservation.inscription)
        // Publishes the inscription text through ringColorLiveData. setValue must run on the main
        // thread.
        ringColorLiveData.value = repository.currentObservation.inscription
    }

    fun updateInscriptionLiveData() = updateRingCodeText()

    fun updateRingCodeText()
    {
        // The format is NC, then the colour, then W( for R, G, N or B or N( for any other colour,
        // then the inscription and ). A colour W with inscription AB12 gives NCWN(AB12). The
        // colour check is a substring test on RGNB.
        val ring_code_long: String = ("NC"
                + repository.currentObservation.ringColor
                + (if ("RGNB".contains(repository.currentObservation.ringColor)) "W(" else "N(")
                + repository.currentObservation.inscription + ")")
        repository.currentObservation.ringCodeLong = ring_code_long
        showNotice()
    }

    fun setColorCode(color: String)
    {
        repository.currentObservation.ringColor = color
        updateRingCodeText()
    }

    /** The picture of the ring the screen shows ("NECK" for a plain neck collar). */
    val pictureLiveData = MutableLiveData<String>()
    fun setPicture(picture: String) { pictureLiveData.value = picture }

    fun updateRingCodeLiveData()
    {
        Log.d(TAG, "setRingColorUI() for " + "NeckFragment to " + repository.currentObservation.ringColor)
        // Maps the stored colour code to a RingColour with RingColour.fromCode.
        ringCodeLiveData.value = RingColour.fromCode(repository.currentObservation.ringColor)
    }

    companion object {

        private val TAG = NeckViewModel::class.java.simpleName
    }


}
