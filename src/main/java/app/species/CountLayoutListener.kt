/*
 * Handles a touch on the count area by launching a coroutine in the fragment's scope. It opens the
 * count screen only when the view model's checkAndSaveObservation returns true, so a failed check
 * leaves the user on the current screen.
 */
package app.species

import android.content.Intent
import android.util.Log
import app.common.ViewTouchedListener
import kotlinx.coroutines.launch
import nl.bravavia.ui.newobs.GeeseCountActivity

class CountLayoutListener : ViewTouchedListener {
constructor(speciesFragmentGeneral: SpeciesFragmentGeneral) {
this.fragment = speciesFragmentGeneral
}
override fun onViewTouched() {
Log.d("SpeciesFragmentGen", "countLayout.onViewTouched")
// The launch keeps the check off the touch callback; startActivity runs only after the check
// returns.
fragment.launch {
        if (fragment.viewModel.checkAndSaveObservation()) {
                fragment.startActivity(
                    Intent(
                        fragment.myActivity,
                        GeeseCountActivity::class.java
                    )
                )
        }
    }
}
private val fragment: SpeciesFragmentGeneral
}
