package app.species

import app.common.NoteSink

/**
 * Writes each received key into the current observation's ageCode in the fragment's view model.
 */
class ObservationVSetter(private val fragment: SpeciesFragmentGeneral) : NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.state.observation.ageCode = key
    }
}
