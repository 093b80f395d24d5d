/*
 * Writes edited text into the sample remarks when bound to the REMARKS field.
 */
package app.species

import app.common.MyStringListener
import app.zalbeto.model.FieldLabel

class SampleRemarksListener(private val fragment: BtgRugSampleFragment, private val sampleField: FieldLabel) : MyStringListener {
    override fun onValueChanged(value: String) {
        val rugSampleViewModel = fragment.viewModel

        when (sampleField) {
            // If the observation has no sample, the safe call skips the write; other field labels
            // are ignored.
            FieldLabel.REMARKS -> rugSampleViewModel.repository.observation.sample?.sampleRemarks = value
            else -> {}
        }
    }
}
