package nl.bravavia.crb

import nl.bravavia.network.crb.models.CrbMeasurement
import nl.bravavia.network.crb.models.CrbObs
import nl.bravavia.network.crb.models.CrbProject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The CRB website's API (JSON both ways), relative to its base URL. Requests carry HTTP Basic
 * credentials once the server asks for them (see app.network.CredentialsInterceptor).
 */
interface CrbApi {

    /** The projects of the account with their variables; url is "project/". */
    @GET
    suspend fun getProjectList(@Url url: String): MutableList<CrbProject>

    /** The sightings of one ring; url is "lifehistory/<id>/?format=json". */
    @GET
    suspend fun getLifeHistory(@Url url: String): List<CrbObs>

    /** Stores one observation; the answer is the stored observation with its CRB id. */
    @POST("observation/")
    suspend fun uploadObservation(@Body crbObs: CrbObs): CrbObs

    /** Stores the measurements of one uploaded observation. */
    @POST("measurement/")
    suspend fun uploadMeasurements(@Body measurements: List<CrbMeasurement>): MutableList<CrbMeasurement>
}
