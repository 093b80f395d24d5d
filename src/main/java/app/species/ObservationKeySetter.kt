/*
 * Stores each key it receives as the current observation's full-grown status code.
 */
package app.species

import app.common.NoteSink

internal class ObservationKeySetter(private val fragment: SpeciesFragmentGeneral) :
    NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.currentObservation.statusFullGrownCode = key
    }
}
