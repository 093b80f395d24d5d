/*
 * Each method forwards one call to CrbApi and folds the outcome into a result pair. The pair holds
 * either the answer with a null error, or a null answer with the exception that was caught.
 * Callers test which half is set instead of catching exceptions themselves. The four methods share
 * no state except the api they were given.
 */
package nl.bravavia.crb

import nl.bravavia.network.crb.models.CrbLifeHistoryResult
import nl.bravavia.network.crb.models.CrbMeasurement
import nl.bravavia.network.crb.models.CrbObs
import nl.bravavia.network.crb.models.CrbProjectListResult
import nl.bravavia.network.crb.models.CrbUploadMeasurementsResult
import nl.bravavia.network.crb.models.CrbUploadObsResult

/**
 * Calls the CRB API and hands back each answer or the exception that ended the call (an
 * HttpException for a non-2xx answer, ConnectivityException without network, ...).
 */
class CrbDataSource(private val api: CrbApi) {

    suspend fun getProjectList(url: String): CrbProjectListResult = try {
        CrbProjectListResult(api.getProjectList(url), null)
    } catch (e: Exception) {
        CrbProjectListResult(null, e)
    }

    suspend fun getLifeHistory(url: String): CrbLifeHistoryResult = try {
        CrbLifeHistoryResult(api.getLifeHistory(url), null)
    } catch (e: Exception) {
        CrbLifeHistoryResult(null, e)
    }

    suspend fun uploadObservation(crbObs: CrbObs): CrbUploadObsResult = try {
        CrbUploadObsResult(api.uploadObservation(crbObs), null)
    } catch (e: Exception) {
        CrbUploadObsResult(null, e)
    }

    suspend fun upload(measurements: List<CrbMeasurement>): CrbUploadMeasurementsResult = try {
        CrbUploadMeasurementsResult(api.uploadMeasurements(measurements), null)
    } catch (e: Exception) {
        CrbUploadMeasurementsResult(null, e)
    }
}
