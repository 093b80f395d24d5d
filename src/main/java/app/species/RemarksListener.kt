/*
 * Stores the picked condition key on the current observation. For key "5" it also shows a long
 * toast and calls setupViews on the fragment.
 */
package app.species

import android.widget.Toast
import app.common.NoteSink
import nl.bravavia.R

class RemarksListener(private val myFragment: SpeciesFragmentGeneral) : NoteSink {
    override fun onKeyChanged(key: String) {
        myFragment.viewModel.repository.currentObservation.conditionCode = key

        if (myFragment.viewModel.repository.currentObservation.conditionCode == "5")
        {
            Toast.makeText(
                myFragment.context,
                myFragment.getString(R.string.remarks_extra_info),
                Toast.LENGTH_LONG).show()

            myFragment.setupViews()
        }
    }


}
