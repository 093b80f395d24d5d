/*
 * Wraps each GrielApi call in try/catch so callers get a result object instead of a thrown
 * exception. On success the result holds the answer with a null error; on failure it holds null
 * with the caught Exception. Each method passes its argument unchanged to the API: a relative
 * query url for the GET calls, the observation list for upload.
 */
package nl.bravavia.griel

import nl.bravavia.network.griel.models.GrielCheckLoginResult
import nl.bravavia.network.griel.models.GrielLifeHistoryResult
import nl.bravavia.network.griel.models.GrielObsList
import nl.bravavia.network.griel.models.GrielPlaceCodeResult
import nl.bravavia.network.griel.models.GrielUploadResult

/**
 * Calls the Griel API and hands back each answer or the exception that ended the call.
 */
class GrielDataSource(private val api: GrielApi) {

    suspend fun upload(grielObsList: GrielObsList): GrielUploadResult = try {
        GrielUploadResult(api.upload(grielObsList), null)
    } catch (e: Exception) {
        GrielUploadResult(null, e)
    }

    suspend fun getPlaceCode(url: String): GrielPlaceCodeResult = try {
        GrielPlaceCodeResult(api.getPlaceCode(url), null)
    } catch (e: Exception) {
        GrielPlaceCodeResult(null, e)
    }

    suspend fun checkGrielLogin(url: String): GrielCheckLoginResult = try {
        GrielCheckLoginResult(api.checkLogin(url), null)
    } catch (e: Exception) {
        GrielCheckLoginResult(null, e)
    }

    suspend fun getLifeHistory(url: String): GrielLifeHistoryResult = try {
        GrielLifeHistoryResult(api.getCaptureHistory(url), null)
    } catch (e: Exception) {
        GrielLifeHistoryResult(null, e)
    }
}
