/*
 * Takes a fetched list of observations, stores it on the activity and rebuilds the map's cluster
 * items. One query on the species table turns the observations' species codes into names,
 * scientific or common according to a preference. Observations with no matching name get no
 * marker. With no species filter set, the species spinner is refilled from those codes, or emptied
 * when there are no observations. Clustering is rerun at the end in every case.
 */
package accountui

import android.database.sqlite.SQLiteQueryBuilder
import android.util.SparseArray
import android.widget.ArrayAdapter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import nl.bravavia.ui.SpotFinderActivity
import app.common.HintSpinnerAdapter
import androidx.preference.PreferenceManager

class SpotFinderMarkersUpdater(private val activity: SpotFinderActivity) : (List<SpotFinderObservation>?) -> Unit {
	
	override fun invoke(observations: List<SpotFinderObservation>?) {
		activity.observations = observations
		// Clear the clustered items (under the algorithm's write lock)
		activity.mClusterManager.clearItems()
		if (!activity.observations.isNullOrEmpty()) {
			// Zero codes are left out, but repeated codes are kept, so the same code can appear
			// more than once in the IN list and the spinner load.
			val speciesCodes = activity.observations!!
				.filter { it.speciesCode != 0 }
				.map { it.speciesCode }
			
			val preferenceManager = PreferenceManager.getDefaultSharedPreferences(activity)
			// If reading the preference throws, the stack trace is printed and common names are
			// used.
			val useScientificNames = try {
				preferenceManager.getBoolean("__SCIENTIFIC_NAME__", false)
			} catch (e: Exception) {
				e.printStackTrace()
				false
			}
			val resultColumns = when {
				useScientificNames -> arrayOf("code", "scientific_name")
				else               -> arrayOf("code", activity.bravaViaDB.COLUMN_NAME)
			}
			// Both column choices put the name second, so the name is always read from index 1.
			val resultColumnIndex = 1
			
			val query = SQLiteQueryBuilder()
				.apply {
					tables = "species"
				}.query(
					activity.bravaViaDB.db,
					resultColumns,
					"code IN ${ speciesCodes.toString().replace("[", "(").replace("]", ")") }",
					null,
					null,
					null,
					"code"
				)
			
			val speciesNamesMap = SparseArray<String>()
			while (query.moveToNext()) {
				speciesNamesMap.append(query.getInt(0), query.getString(resultColumnIndex))
			}
			query.close()
			
			// A code with no species row maps to an empty description, and such observations are
			// dropped rather than shown unnamed.
			val items = activity.observations!!.mapNotNull { obs ->
				SpotFinderActivity.ObservationItem(
					position    = LatLng(obs.latitude, obs.longitude),
					title       = obs.date,
					description = speciesNamesMap[obs.speciesCode] ?: ""
				).let { item ->
					if (item.description.isNotEmpty()) item else null
				}
			}
			
			if (activity.speciesId == 0) {
				activity.launch { SpeciesSpinnerLoader(activity, speciesCodes).load() }
			}
			val boundsBuilder = LatLngBounds.Builder()
			for (i in items) {
				boundsBuilder.include(i.position)
				// Add the item (under the algorithm's write lock)
				activity.mClusterManager.addItem(i)
			}
		} else if (activity.speciesId == 0) {
			val adapter = ArrayAdapter(activity, R.layout.spinner_item_primary, emptyList<String>())
			activity.speciesSpn.adapter = HintSpinnerAdapter(
				adapter,
				R.layout.contact_spinner_row_nothing_selected_species,
				activity
			)
		}
		activity.mClusterManager.cluster()
	}
	
}
