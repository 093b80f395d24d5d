/*
 * Downloads observations for the query through the repository's API, then either publishes the
 * returned list to the view model or logs the error carried by the result.
 */
package nl.bravavia.coroutines

import android.util.Log
import nl.bravavia.viewmodels.SpotFinderViewModel

/** Download the SpotFinder observations for the query, or log the error. */
class DownloadObservationsAction(
	private val viewModel: SpotFinderViewModel,
	private val query: String
) {
	suspend operator fun invoke() {
		val result = viewModel.repository.spotFinderApi.downloadObservations(query)
		val observations = result.obsList
		if (observations != null)
			// postValue lets this list be published from a background coroutine.
			viewModel.observations.postValue(observations)
		else
			Log.e("SpotFinderViewModel", "downloadSpotFinderObservations error: " + result.e)
	}
}
