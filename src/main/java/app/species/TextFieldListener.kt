package app.species

import app.common.ValueChangeListener

class TextFieldListener(private val holder: SpeciesFragmentGeneral) : ValueChangeListener {
    override fun onValueChanged(value: String) {
        // Stores the text as the species code; text that is not a number gives 0.
        holder.viewModel.repository.currentObservation.speciesCode = value.toIntOrNull() ?: 0
    }
}
