/*
 * Uploads one observation and, on success, records the site and returned id on the stored row.
 * crbUploading is set during the call and cleared on both return paths.
 */
package app.repository

import android.util.Log
import nl.bravavia.models.Observation
import nl.bravavia.network.crb.models.CrbObs
import nl.bravavia.network.crb.models.CrbUploadObsResult

internal suspend fun Repository.uploadCrbObservationCoroutine(observation: Observation): CrbUploadObsResult {
    crbUploading = true

    val crbObs = CrbObs.fromObservation(observation)
    val responseValue = crbApi.uploadObservation(crbObs)
    // A response without a numeric observation id counts as not uploaded. The observation is left
    // unmarked and the raw response is returned.
    val siteId = responseValue.crbObs?.crbObsId?.toInt() ?: run {
        crbUploading = false
        return responseValue
    }

    observation.uploadedToSite = "submit.cr-zalbeto.org"
    observation.siteId = siteId
    // Saves the site and id so the observation is stored as uploaded.
    insertObservation(observation)

    Log.d("Repository", "uploadCrbObservation completed, responseObsId: $siteId")

    crbUploading = false

    return responseValue
}

/** The upload of one observation in the form its callers use: UploadCrbObservationCoroutine(obs, repository).invokeSuspend(). */
class UploadCrbObservationCoroutine(private val observation: Observation, private val repository: Repository) {
    suspend fun invokeSuspend() = repository.uploadCrbObservationCoroutine(observation)
}
