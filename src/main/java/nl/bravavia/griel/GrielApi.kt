package nl.bravavia.griel

import app.network.JsonRequest
import app.network.XmlRequest
import nl.bravavia.network.griel.models.GrielCheckLogin
import nl.bravavia.network.griel.models.GrielLifeHistory
import nl.bravavia.network.griel.models.GrielObsList
import nl.bravavia.network.griel.models.GrielPlaceCode
import nl.bravavia.network.griel.models.GrielResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Griel website's web service, relative to its base URL. The GET methods answer XML and take
 * their query in the url; the upload posts JSON with the credentials inside every observation.
 */
interface GrielApi {

    /** url: "GetPlaceCode?Latitude=..&Longitude=.." */
    @GET
    @XmlRequest
    suspend fun getPlaceCode(@Url url: String): GrielPlaceCode

    /** url: "CheckLogin?Email=..&Password=.." */
    @GET
    @XmlRequest
    suspend fun checkLogin(@Url url: String): GrielCheckLogin

    /** url: "GetCaptureHistory?SchemeCode=..&RingNumber=..&Email=..&Password=.." */
    @GET
    @XmlRequest
    suspend fun getCaptureHistory(@Url url: String): GrielLifeHistory

    @POST("UploadObservations")
    @JsonRequest
    suspend fun upload(@Body @JsonRequest grielObsList: GrielObsList): GrielResponse
}
