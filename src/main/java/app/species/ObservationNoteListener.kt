package app.species

import app.common.NoteSink
import nl.bravavia.models.Observation

/**
 * [NoteSink] bridge: writes each changed key to [Observation.winterCollarCode]
 * of the current observation.
 */
internal class ObservationNoteListener(private val owner: SpeciesFragmentGeneral) : NoteSink {
    /**
     * Each call overwrites the previous value, so only the last key is kept.
     */
    override fun onKeyChanged(key: String) {
        owner.viewModel.repository.currentObservation.winterCollarCode = key
    }
}
