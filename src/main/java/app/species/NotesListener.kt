/*
 * Stores the picked key, unchanged, as the observation's age short code.
 */
package app.species

import app.common.NoteSink

class NotesListener(private val fragment: SpeciesFragmentGeneral) : NoteSink {

    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.ageShortCode = key
    }

}
