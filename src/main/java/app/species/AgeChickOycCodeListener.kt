/*
 * Stores each key reported through the NoteSink callback as the observation's ageChickOycCode.
 */
package app.species

import app.common.NoteSink

internal class AgeChickOycCodeListener(
    private val fragment: SpeciesFragmentGeneral,
) : NoteSink {
    override fun onKeyChanged(key: String) {
        fragment.viewModel.repo.observation.ageChickOycCode = key
    }
}
