/*
 * Stores each key reported through the NoteSink callback as the observation's
 * breedingCertaintyCode.
 */
package app.species

import app.common.NoteSink

internal class BreedingCertaintyCodeListener(
    private val fragment: SpeciesFragmentGeneral,
) : NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repo.observation.breedingCertaintyCode = key
    }
}
