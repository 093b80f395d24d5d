/*
 * Pairs a nullable SpotFinderResponse with a nullable Exception.
 */
package nl.bravavia.network.spotfinder.models

data class SpotFinderUploadResult(
        val spotFinderResponse: SpotFinderResponse?,
        val e: Exception?
)
