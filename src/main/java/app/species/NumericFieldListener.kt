/*
 * Routes two numeric inputs into the observation: key text sets the egg count, and int values set
 * the flock size.
 */
package app.species

import app.common.IntListener
import app.common.NoteSink

class NumericFieldListener(private val fragment: SpeciesFragmentGeneral) : NoteSink, IntListener {

    override fun onKeyChanged(key: String) {
        // Empty or non-numeric text stores -1.
        fragment.viewModel.repository.observation.eggs = key.toIntOrNull() ?: -1
    }

    override fun onValueChanged(value: Int?) {
        // A cleared value also stores -1.
        if (value != null)
            fragment.viewModel.repository.observation.flockSize = value
        else
            fragment.viewModel.repository.observation.flockSize = -1
    }

}
