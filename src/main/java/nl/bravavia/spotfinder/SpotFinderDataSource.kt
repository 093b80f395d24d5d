package nl.bravavia.spotfinder

import nl.bravavia.network.spotfinder.models.SpotFinderDownloadResult
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import nl.bravavia.network.spotfinder.models.SpotFinderUploadResult

/**
 * Calls the SpotFinder API and hands back each answer or the exception that ended the call.
 */
class SpotFinderDataSource(private val api: SpotFinderApi) {

    suspend fun upload(observations: List<SpotFinderObservation>): SpotFinderUploadResult = try {
        SpotFinderUploadResult(api.upload(observations), null)
    } catch (e: Exception) {
        SpotFinderUploadResult(null, e)
    }

    suspend fun downloadObservations(url: String): SpotFinderDownloadResult = try {
        SpotFinderDownloadResult(api.getFilteredObservations(url), null)
    } catch (e: Exception) {
        SpotFinderDownloadResult(null, e)
    }
}
