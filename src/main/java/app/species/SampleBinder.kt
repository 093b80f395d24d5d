/*
 * Copies a Sample into the fragment's input layouts. For each entry of varLayouts, the key picks
 * which sample field to show. The layout is then cast to the widget type that field needs before
 * its value is set.
 */
package app.species

import android.view.ViewGroup
import app.zalbeto.model.VarName
import nl.bravavia.models.Sample
import nl.bravavia.shared.MyIntLayout
import nl.bravavia.shared.MySpinnerLayout
import nl.bravavia.shared.MyStringLayout
import nl.bravavia.shared.setValue

/**
 * Implements (Sample) -> Unit, so it can be passed wherever such a callback is taken.
 */
class SampleBinder(private val fragment: BtgRugSampleFragment) : (Sample) -> Unit {
    override fun invoke(sample: Sample) {
        // Each layout is written once per call, in the map's iteration order; keys with no branch
        // below are left untouched.
        for (entry in fragment.varLayouts) {
            when (entry.key) {
                // Each cast assumes the layout registered for that key has the matching type; a
                // mismatch throws ClassCastException and stops the rest of the loop.
                VarName.TAG_SAMPLE_SIZE -> (entry.value as MyIntLayout).setValue(sample.groupSize)
                VarName.TAG_NUM_SACS_CHECKED_CR -> (entry.value as MyIntLayout).setValue(sample.checkedCr)
                VarName.TAG_NUM_JUVS_CHECKED_CR -> (entry.value as MyIntLayout).setValue(sample.juvChecked)
                // Spinner layouts are set by string key, so the certainty value is converted, e.g.
                // 2 is passed as "2".
                VarName.TAG_SAMPLE_SIZE_CR -> (entry.value as MySpinnerLayout).setKey(sample.certaintySampleSizeCr.toString())
                VarName.TAG_NUM_ADULTS_WITH_RUG_PRESENT_NOT_LAST_FEATHER -> (entry.value as MyIntLayout).setValue(sample.crRugAdultNotLf)
                VarName.TAG_NUM_ADULTS_WITH_RUG_PRESENT_ON_LAST_FEATHER -> (entry.value as MyIntLayout).setValue(sample.crRugAdultLf)
                VarName.TAG_NUM_JUVS_WITH_RUG_ON_DISTAL_PART_OF_SAC -> (entry.value as MyIntLayout).setValue(sample.crRugJuv)
                VarName.TAG_NUM_SACS_ADULT_WITH_CODE_FLAG -> (entry.value as MyIntLayout).setValue(sample.codeFlagAdult)
                VarName.TAG_NUM_SACS_JUVS_WITH_CODE_FLAG -> (entry.value as MyIntLayout).setValue(sample.codeFlagJuv)
                VarName.TAG_YEAR_METAL_RING_CR -> (entry.value as MyIntLayout).setValue(sample.yearClassMetal)
                VarName.TAG_NUM_SHOT_BTGS_CR_ICE -> (entry.value as MyIntLayout).setValue(sample.icelandic)
                VarName.TAG_NUM_SHOT_BTGS_CR_WEN -> (entry.value as MyIntLayout).setValue(sample.wur)
                VarName.TAG_NUM_SHOT_BTGS_CR_ICE_2 -> (entry.value as MyIntLayout).setValue(sample.icelandicWur)
                VarName.TAG_NUM_SHOT_BTGS_RUG_BAD -> (entry.value as MyIntLayout).setValue(sample.badajoz)
                VarName.TAG_NUM_SHOT_BTGS_RUG_FR -> (entry.value as MyIntLayout).setValue(sample.french)
                VarName.TAG_NUM_SHOT_BTGS_RUG_GER -> (entry.value as MyIntLayout).setValue(sample.german)
                VarName.TAG_NUM_SHOT_BTGS_RUG_POR -> (entry.value as MyIntLayout).setValue(sample.portuguese)
                VarName.TAG_NUM_SHOT_BTGS_RUG_ENG_1 -> (entry.value as MyIntLayout).setValue(sample.english)
                VarName.TAG_NUM_SHOT_BTGS_RUG_OTHER_1 -> (entry.value as MyIntLayout).setValue(sample.other)
                VarName.TAG_NUM_SHOT_BTGS_RUG_UNK -> (entry.value as MyIntLayout).setValue(sample.unknown)
                // Remarks is the only text field; it goes to a MyStringLayout.
                VarName.TAG_REMARKS -> (entry.value as MyStringLayout).setValue(sample.sampleRemarks)
                VarName.TAG_AGE_CHECKED_GROUPS -> (entry.value as MyIntLayout).setValue(sample.checkedForAge)
                // Like the sample-size certainty, the age certainty is passed to a spinner as its
                // string form.
                VarName.TAG_SAMPLE_SIZE_AGE -> (entry.value as MySpinnerLayout).setKey(sample.certaintySampleSizeAge.toString())
                VarName.TAG_NUM_SHOT_BTGS_CR_ADULT_1 -> (entry.value as MyIntLayout).setValue(sample.adults)
                VarName.TAG_NUM_SHOT_BTGS_CR_JUV_2 -> (entry.value as MyIntLayout).setValue(sample.juveniles)
                else -> {}
            }
        }
    }
}
