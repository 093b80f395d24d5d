package nl.bravavia.geese

import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseLifeHistoryResult
import nl.bravavia.network.geese.models.GeeseUploadResult

/**
 * Calls the geese API and hands back each answer or the exception that ended the call.
 */
class GeeseDataSource(private val api: GeeseApi) {

    suspend fun upload(geeseDataSet: GeeseDataSet): GeeseUploadResult = try {
        GeeseUploadResult(api.upload(geeseDataSet), null)
    } catch (e: Exception) {
        GeeseUploadResult(null, e)
    }

    /** The KML of the bird in the request; with bird id -1 it only checks the account. */
    suspend fun getGeeseKML(geeseDataSet: GeeseDataSet): GeeseLifeHistoryResult = try {
        GeeseLifeHistoryResult(api.getKml(geeseDataSet), null)
    } catch (e: Exception) {
        GeeseLifeHistoryResult(null, e)
    }

    suspend fun getLifeHistory(geeseDataSet: GeeseDataSet): GeeseLifeHistoryResult = getGeeseKML(geeseDataSet)
}
