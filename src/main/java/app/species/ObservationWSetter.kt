package app.species

import app.common.NoteSink

/**
 * Writes each received key into the current observation's statusCode in the fragment's view model.
 */
class ObservationWSetter(private val fragment: SpeciesFragmentGeneral) : NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.state.observation.statusCode = key
    }
}
