/*
 * Routes two callbacks into the current observation. A key is stored as the partner UUID, and a
 * flock size estimate is stored as given, with null saved as -1.
 */
package app.species

import app.common.IntListener
import app.common.NoteSink

internal class ObservationSetterImpl(private val fragment: SpeciesFragmentGeneral) :
    NoteSink, IntListener {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.currentObservation.partnerUuid = key
    }

    override fun onValueChanged(newValue: Int?) {
        if (newValue != null) {
            fragment.viewModel.repository.currentObservation.flockSizeEstimate = newValue
        } else {
            fragment.viewModel.repository.currentObservation.flockSizeEstimate = -1
        }
    }
}
