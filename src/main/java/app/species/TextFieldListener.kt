package app.species

import app.common.ValueChangeListener

class TextFieldListener(private val holder: SpeciesFragmentGeneral) : ValueChangeListener {
    override fun onValueChanged(value: String) {
        // Stores the raw text as the species code, including an empty string, without trimming.
        holder.viewModel.repository.observation.species_code = value
    }
}
