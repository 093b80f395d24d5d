/*
 * Uploads the SpotFinder observations through the repository, passing false as its only argument.
 */
package nl.bravavia.coroutines

import nl.bravavia.viewmodels.SpotFinderViewModel

/** Upload the SpotFinder observations. */
class UploadObservationsAction(private val viewModel: SpotFinderViewModel) {
	suspend operator fun invoke() {
		viewModel.repository.uploadSpotFinderObservations(false)
	}
}
