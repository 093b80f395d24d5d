/*
 * Opens the geese group screen when its view is touched, but only after the fragment's view model
 * reports that the observation was checked and saved. That check runs in a coroutine launched on
 * the fragment.
 */
package app.species

import android.content.Intent
import android.util.Log
import app.common.ViewTouchListener
import kotlinx.coroutines.launch
import nl.bravavia.ui.newobs.GeeseGroupActivity

class IndividualsLayoutListener(private val fragment: SpeciesFragmentGeneral) : ViewTouchListener {
       override fun onViewTouched() {
        Log.d("SpeciesFragmentGen","individualsTogetherLayout.onViewTouched")
        fragment.launch {
            if (fragment.viewModel.checkAndSaveObservation()) {
                val activityIntent = Intent(fragment.myActivity, GeeseGroupActivity::class.java)
                fragment.startActivity(activityIntent)
            }
        }
    }
}
