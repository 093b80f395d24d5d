/*
 * Stores each changed key as the observation's sexBehaviourCode in the host's repository.
 */
package app.species

import app.common.NoteSink

class ObservationFieldListener(private val host: SpeciesFragmentGeneral) : NoteSink {

    override fun onKeyChanged(key: String) {
        host.viewModel.repository.observation.sexBehaviourCode = (key)
    }
}
