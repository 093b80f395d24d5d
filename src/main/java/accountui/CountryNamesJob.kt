/*
 * Fills the activity's map-file text view with the sorted names of installed map files, one per
 * line, under a heading.
 */
package accountui

import nl.bravavia.R
import nl.bravavia.ui.ConfigActivity

class CountryNamesJob(private val activity: ConfigActivity) {
	
	suspend fun run() {
		val mapFileNames = activity.viewModel.listMapFilesForOfflineMapDir()
			.sortedWith { a, b -> compareValues(a.first, b.first) }
			.joinToString("\n") { it.first }
		
		// If no files are found, the view shows a no-files message only when an offline map
		// directory is set, and is blank otherwise.
		activity.mapFileNamesTv.text =
			if (mapFileNames.isNotEmpty()) {
				"${ activity.getString(R.string.installed_map_files) }:${ System.lineSeparator() }$mapFileNames"
			} else if (activity.viewModel.offlineMapDir.isNotEmpty()) {
				activity.getString(R.string.no_map_files)
			} else {
				""
			}
	}
	
}
