package nl.bravavia.coroutines

import kotlinx.coroutines.CoroutineScope
import nl.bravavia.viewmodels.MainViewModel

/**
 * Sends the own sightings to SpotFinder (MainActivity, when SpotFinder is switched on).
 * wholeHistory: at most once a day, only observations dated before today.
 */
class UploadSpotFinderContinuation(
    private val viewModel: MainViewModel,
    private val wholeHistory: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.uploadSpotFinderObservations(wholeHistory)
}
