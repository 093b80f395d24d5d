/*
 * Tallies the outcome of uploading one local observation, run on the repository scope's coroutine
 * context, as a success or as an error with a message chosen by exception type. When all expected
 * uploads are counted, the status becomes DONE and measurement upload begins; progress is
 * published on every call.
 */
package nl.bravavia.viewmodels

import app.network.ConnectivityException
import kotlinx.coroutines.withContext
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import app.repository.UploadCrbObservationCoroutine
import vendor.Vendor
import java.io.InterruptedIOException
import kotlin.math.min
import kotlin.jvm.internal.Ref.IntRef

class CrbUploadCoroutine(private val that: UploadViewModel, private val localObs: Observation, private val i: IntRef) {

    suspend fun invokeSuspend(): Unit {
        with(that) {
            val crbResponse = withContext(repository.scope.coroutineContext) { UploadCrbObservationCoroutine(localObs, repository).invokeSuspend() }
            val remoteObs = crbResponse.crbObs
            // Success needs a returned remote observation with an id; anything else counts as an
            // error.
            if (remoteObs != null && remoteObs.crbObsId != null) {
                crbProgress.successCount = crbProgress.successCount + 1
            } else {
                crbProgress.errorCount = crbProgress.errorCount + 1
                val error = crbResponse.e
                if (error == null) {
                    setError(Vendor.CRB, getApplication<BravaVia>().getString(R.string.communication_error))
                } else if (error is retrofit2.HttpException && error.code() == 401) {
                    // a denied password is flagged instead of reported as an error
                    crbProgress.isPassWordDenied = true
                } else if (error is ConnectivityException) {
                    setError(Vendor.CRB, getApplication<BravaVia>().getString(R.string.no_internet_connection))
                } else if (error is InterruptedIOException) {
                    setError(Vendor.CRB, getApplication<BravaVia>().getString(R.string.no_response))
                } else {
                    setError(Vendor.CRB, error.toString())
                }
            }
            // Exact equality fires once, when this response brings the tally to totalCount, e.g. 8
            // successes plus 2 errors of 10.
            if (crbProgress.successCount + crbProgress.errorCount == crbProgress.totalCount) {
                crbProgress.setUploadStatus(UploadViewModel.UploadStatus.DONE)
                uploadCrbMeasurements()
            }
            // The sent count stays at most five ahead of finished uploads and never above
            // i.element: 3 successes, 1 error and i.element 12 give min(12, 9) = 9.
            crbProgress.sentCount = min(i.element, crbProgress.successCount + crbProgress.errorCount + 5)
            publishState()
            return
        }
    }
}

/** Sets the progress status in the call form this file uses. */
private fun UploadViewModel.UploadProgress.setUploadStatus(status: UploadViewModel.UploadStatus) { uploadStatus = status }
