/*
 * Uploads observations to the three vendor websites (CRB, GEESE, GRIEL) and reports their progress
 * to the screen as one versioned UiState. On construction the view model listens to the
 * repository's observation state flow for GEESE progress, starts a background upload of recent
 * spot finder observations, then picks vendors from the selected observation's project and starts
 * one coroutine per vendor. The CRB and GRIEL paths change their UploadProgress objects in place
 * and call publishState after each step. publishState wraps the current three progress objects in
 * a new UiState. Restarting an upload swaps in a fresh UploadProgress, so its counts begin at
 * zero.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import app.common.BaseViewModel
import common.getStringPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ConnectivityException
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus.ACTIVE
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus.DONE
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus.HAS_ACCOUNT
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus.INACTIVE
import app.repository.newGeeseUpload
import app.repository.Repository
import util.PreferencesProvider
import vendor.Vendor
import vendor.Vendor.CRB
import vendor.Vendor.GEESE
import vendor.Vendor.GRIEL
import kotlin.math.min
import kotlin.jvm.internal.Ref.IntRef
import retrofit2.HttpException

class UploadViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {
    /**
     * publishState sets this through the value setter, which LiveData only accepts on the main
     * thread; every caller here runs in viewModelScope.
     */
    private val mutableState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableState

    /**
     * The progress objects are mutated in place, so the number keeps each published state distinct
     * even when the same three objects are passed again.
     */
    private var stateVersion = 0

    /**
     * Only the view model replaces these, when an upload restarts; readers see the new instance in
     * the next UiState.
     */
    var crbProgress = UploadProgress(CRB)
        private set

    var geeseProgress = UploadProgress(GEESE)
        private set

    var grielProgress = UploadProgress(GRIEL)
        private set

    init {
        // The map runs only because stateIn collects it eagerly in viewModelScope. Null emissions
        // are skipped. The StateFlow it returns is discarded, so the side effect of setting
        // geeseProgress is the point.
        repository.observationStateFlow.map { progress ->
            progress?.let {
                Log.d(TAG, progress.toString())
                geeseProgress = it
                publishState()
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Unit)

        // Launched so init does not wait for it; wholeHistory = false limits the upload to recent
        // observations.
        viewModelScope.launch {
            repository.uploadSpotFinderObservations(wholeHistory = false)
        }
        uploadLastObservation()
    }

    /**
     * Each group is keyed by the crbObsId of its first measurement. Groups with no measurements or
     * a null id are skipped. HTTP 409 and 422 are marked uploaded just like a success, so those
     * groups are not sent again. Other failures go through setError, whose "measurement" rule
     * keeps an earlier error on screen.
     */
    suspend fun uploadCrbMeasurements() {
        val listAndObsIdList = repository.getCrbMeasurementsListForUpload()
        if (listAndObsIdList.isEmpty())
            return

        for (measurements in listAndObsIdList) {
            if (measurements.mList.isEmpty())
                continue

            val observationId = measurements.mList[0].crbObsId ?: continue

            val result = repository.uploadCrbMeasurements(measurements.mList)
            if (result.crbMeasurements != null)
                repository.observationDao.markCrbUploaded(observationId)
            else {
                val exception = result.e
                if (exception == null)
                    setError(CRB, "Upload measurement: ${getApplication<BravaVia>().getString(R.string.communication_error)}")
                else if (exception is HttpException) {
                    if (exception.code() == 409 || exception.code() == 422)
                        repository.observationDao.markCrbUploaded(observationId)
                    else
                        setError(CRB, "Upload measurement: $exception")
                } else if (exception is ConnectivityException)
                    setError(CRB, getApplication<BravaVia>().getString(R.string.no_internet_connection))
                else
                    setError(CRB, "Upload measurement: $exception")
            }
        }
    }

    suspend fun uploadCrb() {
        val app = getApplication<Application>()
        var crbUserName = ""
        val prefs = PreferencesProvider.get(app)
        // If reading the preference throws, the name stays empty and the upload is treated as
        // having no CRB account.
        try {
            crbUserName = prefs.getString("__CRBUSERNAME__", "") ?: crbUserName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (crbUserName.isNotEmpty()) {
            crbProgress.uploadStatus = HAS_ACCOUNT
            crbProgress.isAccountAvailable = true
        }
        publishState()
        val selectedObservation = repository.selectedObservation
        // A selected observation narrows the upload to that one; otherwise every observation
        // pending for CRB is sent.
        val observationList = if (selectedObservation != null)
            listOf(selectedObservation)
        else
            repository.getObservationListForCrbUpload()
        crbProgress.totalCount = observationList.size

        val maxOutStandingDownloadRequests = 5
        val sentObservations = IntRef()
        publishState()
        // With no account or nothing to send, no coroutine is started and the status stays
        // INACTIVE or HAS_ACCOUNT.
        if (crbProgress.isAccountAvailable && observationList.isNotEmpty()) {
            crbProgress.uploadStatus = ACTIVE
            Log.d(TAG, "Upload started")
            for (observation in observationList) {
                // The shown sent count runs at most five ahead of the answered ones. Example: with
                // 12 observations and none answered, the first five iterations show 1 to 5; the
                // sixth gives min(6, 0 + 0 + 5) = 5. The IntRef is shared with each launched
                // upload.
                crbProgress.sentCount = min(++sentObservations.element, crbProgress.successCount + crbProgress.errorCount + maxOutStandingDownloadRequests)
                publishState()
                viewModelScope.launch {
                    // answered by the working upload body, which also marks DONE and uploads the
                    // measurements once every observation has been answered
                    CrbUploadCoroutine(this@UploadViewModel, observation, sentObservations).invokeSuspend()
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, one observation after another. uploadTo calls it before
     * uploadGriel, so pending observations are handled first.
     */
    suspend fun uploadPendingGriel() {
        val list = repository.observationDao.getPendingGrielObservations()
        if (list.isNotEmpty()) {
            var completionCounter = 0
            withContext(Dispatchers.IO) {
                for (observation in list) {
                    repository.downloadGrielPlaceCodes(observation)
                    completionCounter++
                }
                Log.d(TAG, "Pending Griel observations handled: $completionCounter")
            }
        }
    }

    private suspend fun uploadGriel() {
        publishState()
        val username = getStringPref(getApplication(), "__GRIELUSERNAME__")
        val password = getStringPref(getApplication(), "__GRIELPASSWORD__")
        if (username.isNotEmpty()) {
            grielProgress.uploadStatus = HAS_ACCOUNT
            grielProgress.isAccountAvailable = true
            publishState()
        }

        val selectedObservation = repository.selectedObservation
        val list = if (selectedObservation != null)
            listOf(selectedObservation)
        else
            repository.getGrielObservationsForUpload()
        grielProgress.totalCount = list.size
        publishState()

        // Returning here leaves the status at INACTIVE or HAS_ACCOUNT, never DONE.
        if (!grielProgress.isAccountAvailable || list.isEmpty()) {
            publishState()
            return
        }

        // The whole list goes in one request, so every item counts as sent at once.
        grielProgress.sentCount = list.size
        grielProgress.uploadStatus = ACTIVE
        publishState()

        val result = repository.uploadGrielObservations(list, username, password)
        val grielResponse = result.grielResponse
        if (grielResponse != null) {
            if (grielResponse.arrGrielResponseObs.isNotEmpty()) {
                // Only the first response message is checked. A failed login or garden-project
                // reply counts every sent item as an error; otherwise the errors are whatever was
                // sent but not reported as successful.
                val uploadAnswer = grielResponse.arrGrielResponseObs[0].message

                when {
                    uploadAnswer.contains("Login mislukt") -> {
                        grielProgress.isPassWordDenied = true
                        grielProgress.errorCount = grielProgress.sentCount
                    }
                    uploadAnswer.contains("tuinproject") -> {
                        grielProgress.errorText = getApplication<BravaVia>().getString(R.string.ask_vogeltrekstation)
                        grielProgress.errorCount = grielProgress.sentCount
                    }
                    else -> {
                        grielProgress.successCount = result.successCount
                        grielProgress.errorCount = grielProgress.sentCount - grielProgress.successCount
                    }
                }
                publishState()

            } else {
                // An empty response sets only the error text; the counts stay as they were.
                grielProgress.errorText = getApplication<BravaVia>().getString(R.string.communication_error)
            }
        } else {
            Log.e(TAG, "upload Griel error: ${result.e}")
            setError(GRIEL, result.e.toString())
        }
        // Every path past the early return ends in DONE, including the error paths.
        grielProgress.uploadStatus = DONE
        publishState()
    }

    override fun onCleared() {
        // Clears the selection so a later upload is not limited to this observation.
        repository.selectedObservation = null
    }

    /**
     * Each call publishes a new state, so the screen sees the error at once.
     */
    fun setError(vendor: Vendor, message: String) {
        when (vendor) {
            CRB -> {
                // A message containing "measurement" never replaces an error that is already
                // shown. Any other message always replaces it.
                if (crbProgress.errorText.isEmpty() ||
                    !message.contains("measurement")
                ) {
                    crbProgress.errorText = message
                }
            }
            GEESE -> {
                geeseProgress.errorText = message
            }
            GRIEL -> {
                grielProgress.errorText = message
            }
        }
        publishState()
    }

    /**
     * The new UiState holds the same progress instances, not copies.
     */
    fun publishState() {
        mutableState.value = UiState(
            ++stateVersion, crbProgress,
            geeseProgress, grielProgress
        )
    }

    /**
     * The order follows an upload's progress: no account, account found, sending, finished.
     */
    enum class UploadStatus {
        INACTIVE, HAS_ACCOUNT, ACTIVE, DONE
    }

    /**
     * A data class with var fields, so its equals and hashCode change when it is mutated.
     */
    data class UploadProgress(
        val webSite: Vendor,
        var uploadStatus: UploadStatus = INACTIVE,
        var isAccountAvailable: Boolean = false,
        var isPassWordDenied: Boolean = false,
        var totalCount: Int = 0,
        var sentCount: Int = 0,
        var successCount: Int = 0,
        var errorCount: Int = 0,
        var errorText: String = ""
    ) {
        // the names the upload screen reads
        val vendor get() = webSite
        val loggedIn get() = isAccountAvailable
        val toUpload get() = totalCount
        val status get() = uploadStatus
        val sent get() = sentCount
        val succeeded get() = successCount
        val failed get() = errorCount
        val errorMessage get() = errorText
        val loginFailed get() = isPassWordDenied
    }

    data class UiState(
        val version: Int,
        val crbProgress: UploadProgress,
        val geeseProgress: UploadProgress,
        val grielProgress: UploadProgress
    )

    /**
     * Uploads to one website again, e.g. after its account was set; its counts start afresh.
     */
    fun retryUpload(vendor: Vendor) {
        /**
         * GEESE progress is reset here because uploadTo does not reset it; the CRB and GRIEL paths
         * reset their own progress inside their coroutines.
         */
        if (vendor == GEESE) {
            geeseProgress = UploadProgress(GEESE)
            publishState()
        }
        uploadTo(vendor)
    }

    /** Blanks the error texts of the three websites. */
    fun clearErrors() {
        crbProgress.errorText = ""
        geeseProgress.errorText = ""
        grielProgress.errorText = ""
        publishState()
    }

    private fun uploadLastObservation() {
        Log.d(TAG, "upload()")
        val selectedObservation = repository.selectedObservation
        // A null selection or an unknown project gives a null vendor, which uploadTo treats as all
        // three.
        val vendor = when(selectedObservation?.project) {
                "CRB" -> CRB
                "GRIEL" -> GRIEL
                "GEESE" -> GEESE
                else -> null
            }
        uploadTo(vendor)
    }

    private fun uploadTo(vendor: Vendor?) {
        val connectivityType = AppUtils.getNetworkType(getApplication())
        // The vendors run as separate coroutines, so their uploads and state updates can
        // interleave.
        if (vendor == null || vendor == GRIEL) {
            viewModelScope.launch {
                grielProgress = UploadProgress(GRIEL)
                uploadPendingGriel()
                uploadGriel()
            }
        }
        if (vendor == null || vendor == GEESE) {
            viewModelScope.launch {
                // Runs in the repository's coroutine context. GEESE progress comes back through
                // observationStateFlow, which init collects.
                withContext(repository.scope.coroutineContext) {
                    repository.newGeeseUpload()
                }
            }
        }
        if (vendor == null || vendor == CRB) {
            viewModelScope.launch {
                crbProgress = UploadProgress(CRB)
                uploadCrb()
            }
        }
    }

    companion object {
        private const val TAG = "UploadViewModel"
    }
}
