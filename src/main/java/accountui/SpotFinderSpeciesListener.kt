/*
 * Handles a species pick in the spinner. It shows the clear controls, tints the filter button red,
 * stores the picked species' code on the activity and refetches the observations.
 */
package accountui

import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import nl.bravavia.R
import nl.bravavia.ui.SpotFinderActivity

class SpotFinderSpeciesListener(private val activity: SpotFinderActivity) : AdapterView.OnItemSelectedListener {
	
	override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
		// Returns before changing any state when the spinner has no selected item.
		if (activity.speciesSpn.selectedItem == null) return
		
		activity.clearSpeciesBtn.visibility = View.VISIBLE
		activity.filterFab.backgroundTintList = ContextCompat.getColorStateList(activity.activity, R.color.red)
		activity.clearFilterFab.show()
		// Turns the displayed name back into a code by name lookup.
		activity.speciesId = activity.bravaViaDB.getSpeciesCodeByName(activity.speciesSpn.selectedItem.toString())
		activity.fetchObservations()
	}
	
	override fun onNothingSelected(parentView: AdapterView<*>) {}
	
}
