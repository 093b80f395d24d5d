/*
 * Note sink that stores each changed key in the observation's btgHabitatCode field.
 */
package app.species

import app.common.NoteSink

class ObservationNoteListener3(private val fragment: SpeciesFragmentGeneral): NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.btgHabitatCode = key
    }
}
