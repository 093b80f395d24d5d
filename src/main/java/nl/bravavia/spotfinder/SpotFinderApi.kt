package nl.bravavia.spotfinder

import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import nl.bravavia.network.spotfinder.models.SpotFinderResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The SpotFinder service (JSON both ways, no login), relative to its base URL.
 */
interface SpotFinderApi {

    /** url: "getFilteredObservations.php?left=..&right=..&bottom=..&top=..&monthfrom=..&monthto=..&speciesfrom=..&speciesto=.." */
    @GET
    suspend fun getFilteredObservations(@Url url: String): List<SpotFinderObservation>

    /** Answers {"status":"OK"} when the observations are stored. */
    @POST("uploadObservations.php")
    suspend fun upload(@Body observations: List<SpotFinderObservation>): SpotFinderResponse
}
