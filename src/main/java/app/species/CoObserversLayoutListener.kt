/*
 * Handles a touch on the co-observers area by logging it and launching a coroutine in the
 * fragment's scope. The co-observers screen opens only when checkAndSaveObservation returns true;
 * otherwise nothing opens.
 */
package app.species

import android.content.Intent
import android.util.Log
import app.common.ViewTouchedListener
import kotlinx.coroutines.launch
import nl.bravavia.ui.newobs.GeeseCoObserversActivity

class CoObserversLayoutListener : ViewTouchedListener {
constructor(speciesFragmentGeneral: SpeciesFragmentGeneral) {
this.fragment = speciesFragmentGeneral
}
override fun onViewTouched() {
Log.d("SpeciesFragmentGen", "coObserversLayout.onViewTouched")
// The check runs inside the launched coroutine, so the listener returns at once and the activity
// starts only after the check finishes.
fragment.launch {
        if (fragment.viewModel.checkAndSaveObservation())
            fragment.startActivity(
                Intent(fragment.myActivity, GeeseCoObserversActivity::class.java)
            )
    }
}
private val fragment: SpeciesFragmentGeneral
}
