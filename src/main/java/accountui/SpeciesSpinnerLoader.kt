/*
 * Fills the species spinner with the names for the given species codes and adds a hint row through
 * HintSpinnerAdapter.
 */
package accountui

import android.widget.ArrayAdapter
import app.bravavia.db.SelectedSpeciesNameList
import app.common.HintSpinnerAdapter
import kotlinx.coroutines.withContext
import nl.bravavia.R
import nl.bravavia.ui.SpotFinderActivity
import kotlinx.coroutines.Dispatchers

class SpeciesSpinnerLoader(
	private val activity: SpotFinderActivity,
	private val speciesCodes: List<Int>)
{
	
	suspend fun load() {
		// The database lookup runs on the IO dispatcher, and the adapter is built on the caller's
		// context after withContext returns.
		val speciesNames = withContext(Dispatchers.IO) {
			SelectedSpeciesNameList(activity.bravaViaDB, speciesCodes)
		}
		val adapter = ArrayAdapter(
			activity.activity,
			R.layout.spinner_item_primary,
			speciesNames)
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		activity.speciesSpn.adapter = HintSpinnerAdapter(
			adapter,
			R.layout.contact_spinner_row_nothing_selected_species,
			activity.activity)
	}
	
}
