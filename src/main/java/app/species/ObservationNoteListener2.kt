/*
 * Writes each changed note text straight into the remarks of the repository's current observation.
 */
package app.species

import app.common.MyStringListener

class ObservationNoteListener2(private val fragment: SpeciesFragmentGeneral) : MyStringListener {
    override fun onValueChanged(text: String) {
        fragment.viewModel.repository.observation.remarks = text
    }
}
