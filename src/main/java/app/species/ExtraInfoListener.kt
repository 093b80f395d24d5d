/*
 * Stores the chosen behaviour code on the observation and, for projects 20 to 24, reacts to two
 * particular codes with extra UI steps.
 */
package app.species

import android.view.View
import android.widget.Toast
import app.common.NoteSink
import nl.bravavia.R

class ExtraInfoListener(private val fragment: SpeciesFragmentGeneral) : NoteSink {

    override fun onKeyChanged(key: String) {
        fragment.viewModel.repository.observation.behaviourCode = key

        // The range is inclusive, so project 24 qualifies; for other projects the code is only
        // stored. Code "11" reveals the copulation position row and clicks its button, while "99"
        // shows a long toast and resets the remarks.
        if (fragment.viewModel.repository.observation.projectId in 20..24 && fragment.viewModel.repository.observation.behaviourCode == "11") {
            fragment.copulationPositionLayout.visibility = View.VISIBLE
            fragment.copulationPositionLayout.button.performClick()
        } else if (fragment.viewModel.repository.observation.projectId in 20..24 && fragment.viewModel.repository.observation.behaviourCode == "99") {
            Toast.makeText(fragment.context, fragment.getString(R.string.remarks_extra_info), Toast.LENGTH_LONG).show()
            fragment.resetRemarks()
        }
    }

}
