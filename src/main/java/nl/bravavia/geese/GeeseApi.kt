package nl.bravavia.geese

import app.network.JsonRequest
import app.network.XmlRequest
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseResponse
import nl.bravavia.network.geese.models.GeeseXmlLifeHistory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The geese website's API, relative to its base URL. Both calls post a JSON GeeseDataSet to the
 * same address, which acts on the key it holds: "data" uploads observations (JSON answer),
 * "getkml" asks for a bird's sightings (KML answer). HTTP Basic credentials as for CRB.
 */
interface GeeseApi {

    @POST("bravavia/")
    @JsonRequest
    suspend fun upload(@Body @JsonRequest geeseDataSet: GeeseDataSet): GeeseResponse

    @POST("bravavia/")
    @XmlRequest
    suspend fun getKml(@Body @JsonRequest geeseDataSet: GeeseDataSet): GeeseXmlLifeHistory
}
