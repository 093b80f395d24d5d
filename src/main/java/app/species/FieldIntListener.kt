/*
 * Copies each edited field value into the current observation's geese alive-or-dead code, stored
 * as the unchanged text.
 */
package app.species

import app.common.ValueChangeListener

class FieldIntListener(private val observationHolder: SpeciesFragmentGeneral) : ValueChangeListener {
    override fun onValueChanged(value: String) {
        observationHolder.viewModel.repository.observation.geeseAliveOrDeadCode = value
    }
}
