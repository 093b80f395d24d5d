/*
 * Writes counted values into the sample of the repository's current observation, one Sample
 * property per FieldLabel. resetAndCopyPrevious shows a notice and puts a new Sample in place. It
 * then carries over the group size from the previous observation when that one belongs to project
 * RUG and has today's date. The sample and fieldValues pairs expose read-only LiveData views of
 * the same objects through casts.
 */
package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.bravavia.coroutines.BaseRingViewModel
import app.common.ColorCodeLookup
import app.repository.Repository
import app.zalbeto.model.FieldLabel
import nl.bravavia.models.Sample
import java.util.GregorianCalendar

class BtgRugSampleViewModel(application: Application, repository: Repository) :
    BaseRingViewModel(application, repository) {
    val sample = MutableLiveData<Sample?>()
    val publicSample = sample as LiveData<Sample?>
    val fieldValues = MutableLiveData<LinkedHashMap<String, String?>>()
    val publicFieldValues = fieldValues as LiveData<LinkedHashMap<String, String?>>

    /**
     * Suspends for the DAO lookup; a null previous observation fails the project test through the
     * safe call. The date test formats the current calendar with ColorCodeLookup.toDate, so only a
     * same-day observation counts. Nothing is copied when the current sample is null, and a null
     * previous sample sets groupSize to null.
     */
    suspend fun copySomeValuesFromPreviousObservation() {
        val previous = repository.observationDao.getPreviousObservation()
        if (previous?.project == "RUG" &&
            previous.date == ColorCodeLookup.toDate(GregorianCalendar())
        ) {
            repository.currentObservation.sample?.groupSize =
                previous.sample?.groupSize
        }
    }

    /**
     * A null value is stored as 0, so clearing an input records zero rather than keeping the old
     * count. When the observation has no sample, or the label is not one of those listed, the call
     * changes nothing.
     */
    fun setSampleField(btgSampleField: FieldLabel, value: Int?) {
        val v = value ?: 0
        val sample = repository.currentObservation.sample
        when (btgSampleField) {
            FieldLabel.GROUP_SIZE -> if (sample != null) sample.groupSize = v
            FieldLabel.CHECKED_CR -> if (sample != null) sample.checkedCr = v
            FieldLabel.JUV_CHECKED -> if (sample != null) sample.juvChecked = v
            FieldLabel.CERTAINTY_SAMPLE_SIZE_CR -> if (sample != null) sample.certaintySampleSizeCr =
                v
            FieldLabel.CR_RUG_ADULT_NOT_LF -> if (sample != null) sample.crRugAdultNotLf = v
            FieldLabel.CR_RUG_ADULT_LF -> if (sample != null) sample.crRugAdultLf = v
            FieldLabel.CR_RUG_JUV -> if (sample != null) sample.crRugJuv = v
            FieldLabel.CODE_FLAG_ADULT -> if (sample != null) sample.codeFlagAdult = v
            FieldLabel.CODE_FLAG_JUV -> if (sample != null) sample.codeFlagJuv = v
            FieldLabel.YEAR_CLASS_METAL -> if (sample != null) sample.yearClassMetal = v
            FieldLabel.ICELANDIC -> if (sample != null) sample.icelandic = v
            FieldLabel.WUR -> if (sample != null) sample.wur = v
            FieldLabel.ICELANDIC_WUR -> if (sample != null) sample.icelandicWur = v
            FieldLabel.BADAJOZ -> if (sample != null) sample.badajoz = v
            FieldLabel.FRENCH -> if (sample != null) sample.french = v
            FieldLabel.GERMAN -> if (sample != null) sample.german = v
            FieldLabel.PORTUGUESE -> if (sample != null) sample.portuguese = v
            FieldLabel.ENGLISH -> if (sample != null) sample.english = v
            FieldLabel.OTHER -> if (sample != null) sample.other = v
            FieldLabel.UNKNOWN -> if (sample != null) sample.unknown = v
            FieldLabel.CHECKED_FOR_AGE -> if (sample != null) sample.checkedForAge = v
            FieldLabel.CERTAINTY_SAMPLE_SIZE_AGE -> if (sample != null) sample.certaintySampleSizeAge =
                v
            FieldLabel.ADULTS -> if (sample != null) sample.adults = v
            FieldLabel.JUVENILES -> if (sample != null) sample.juveniles = v
            else -> Unit
        }
    }

    // The names the sample listeners and coroutines use.
    fun setSampleValue(btgSampleField: FieldLabel, value: Int) = setSampleField(btgSampleField, value)
    fun setValue(btgSampleField: FieldLabel, value: Int?) = setSampleField(btgSampleField, value)
    /**
     * Delegates to the companion function with this model, so both entry points run the same
     * steps.
     */
    suspend fun resetAndCopyPrevious() = resetAndCopyPrevious(this)

    companion object {
        // The order is needed: the new Sample must exist before the copy, which writes into
        // currentObservation.sample and would be skipped if it were null. Replacing the sample
        // after the copy would discard the copied group size.
        suspend fun resetAndCopyPrevious(
            model: BtgRugSampleViewModel
        ) {
            model.showNotice()
            model.repository.currentObservation.sample = Sample()
            model.copySomeValuesFromPreviousObservation()
        }
    }
}
