package app.species

import android.view.View
import app.common.ValueChangeListener

class AgeChickListener(private val holder: SpeciesFragmentGeneral) : ValueChangeListener {
    override fun onValueChanged(value: String) {
        holder.viewModel.repository.observation.chicks =
            if (value.isNotEmpty()) value.toInt() else -1
        // The chick-age layout shows only for a positive chick count of the oystercatcher (4500).
        // Otherwise it is hidden and the chick age is cleared. Empty input stores -1.
        if (holder.viewModel.repository.observation.chicks > 0 &&
            holder.viewModel.repository.observation.speciesCode == 4500
        ) {
            holder.ageChickOycLayout.visibility = View.VISIBLE
        } else {
            holder.ageChickOycLayout.visibility = View.GONE
            holder.viewModel.repository.observation.ageChickOycCode = ""
        }
    }
}
