/*
 * Note sink that stores each changed key as the observation's copulation position code.
 */
package app.species

import app.common.NoteSink

class ObservationKeyListener2(private val fragment: SpeciesFragmentGeneral): NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.copulationPositionCode = key
    }
}
