package nl.bravavia.network.spotfinder.models

/**
 * Represents the result of a SpotFinder download request.
 *
 * @property obsList The list of observations contained in the server response.
 * @property e An exception that occurred during the request (i.e. a timeout exception)
 */
data class SpotFinderDownloadResult(
        val obsList: List<SpotFinderObservation>?,
        val e: Exception?
)
