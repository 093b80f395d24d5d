/*
 * Stores the picked key as the observation's sex code, overwriting any earlier value.
 */
package app.species

import app.common.NoteSink

class SecondaryTextListener(private val fragment: SpeciesFragmentGeneral) : NoteSink {

    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.sexCode = key
    }

}
