/*
 * Copies the BTG behaviour code and the nest id from input callbacks into the shared observation,
 * and shows the nest id row only for certain codes.
 */
package app.species

import android.view.View
import app.common.LongListener
import app.common.NoteSink

class BtgNestIdListener(private val fragment: SpeciesFragmentGeneral) : NoteSink, LongListener {

    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.btgBehaviourCode = key

        // Only codes "2" and "7" show the row; any other key, an empty one included, hides it.
        if (fragment.viewModel.repository.observation.btgBehaviourCode == "2" || fragment.viewModel.repository.observation.btgBehaviourCode == "7")
            fragment.btgNestIdLayout.visibility = View.VISIBLE
        else
            fragment.btgNestIdLayout.visibility = View.GONE
    }

    override fun onValueChanged(value: Long?) {
        // A cleared value stores -1L instead of keeping the old id.
        if (value != null)
            fragment.viewModel.repository.observation.nestId = value
        else
            fragment.viewModel.repository.observation.nestId = -1L
    }
}
