/*
 * Stores the picked key as the observation's sex code, replacing the previous value.
 */
package app.species

import app.common.NoteSink

class ReferenceTextListener(private val fragment: SpeciesFragmentGeneral) : NoteSink {

    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.sexCode = key
    }

}
