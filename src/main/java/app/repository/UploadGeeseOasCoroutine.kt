/*
 * Sends a geese data set and only marks anything uploaded when the server reports "ok". On failure
 * it returns the result with an exception describing the status instead.
 */
package app.repository

import app.common.AppUtils
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseUploadResult

internal suspend fun Repository.uploadGeeseOasCoroutine(
    oas: GeeseOas,
    geeseDataSet: GeeseDataSet
): GeeseUploadResult {
    var uploadResult = geeseApi.upload(geeseDataSet)
    // With no parsed response, the transport result is returned as is.
    val geeseResponse = uploadResult.geeseResponse ?: return uploadResult

    if (geeseResponse.status != "ok") {
        uploadResult = uploadResult.copy(
            e = Exception(geeseResponse.status)
        )

        // Each failing observation replaces the exception, so only the last one's status remains.
        geeseResponse.obsList?.forEach { obsStatus ->
            if (obsStatus.status != "ok") {
                uploadResult = uploadResult.copy(
                    e = Exception(
                        "${geeseResponse.status}: ${obsStatus.status}"
                    )
                )
            }
        }

        return uploadResult
    }

    // Stamps the upload time on the OAS only after an "ok" response.
    val updatedOas = oas.copy(uploadDateTime = AppUtils.currentTimestamp())
    saveGeeseOas(updatedOas)

    geeseResponse.obsList?.let {
        // successCount comes from marking the listed observations as uploaded.
        uploadResult.successCount = setGeeseObsListAsUploaded(it)
    }

    return uploadResult
}
