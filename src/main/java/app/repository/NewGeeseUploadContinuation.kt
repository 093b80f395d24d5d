/*
 * Uploads every pending geese OAS group to the geese service and publishes each step as an
 * UploadProgress on observationState. Groups are first rebuilt from their not yet uploaded
 * observations, empty ones are deleted, and the rest are enriched with families and groups. The
 * status moves from INACTIVE to HAS_ACCOUNT when a username is stored, then to ACTIVE with the
 * total count, then to DONE. geeseUploading is true for the run and is reset on both ways out.
 */
package app.repository

import android.util.Log
import kotlinx.coroutines.withContext
import app.network.ConnectivityException
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.network.geese.models.GeeseData
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.viewmodels.UploadViewModel.UploadProgress
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus
import preferences.PreferencesProvider
import retrofit2.HttpException
import vendor.Vendor

suspend fun Repository.newGeeseUpload() {
    geeseUploading = true
    var progress = UploadProgress(Vendor.GEESE, UploadStatus.INACTIVE)
    observationState.value = progress
    var username = ""
    val preferences = PreferencesProvider.getPreferences(application)
    try {
        // A failed preference read is only logged and leaves the username empty, so the run then
        // ends as DONE without uploading.
        username = preferences.getString("__GEESEUSERNAME__", "") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (username.isNotEmpty()) {
        progress = progress.copy(isAccountAvailable = true, uploadStatus = UploadStatus.HAS_ACCOUNT )
        observationState.value = progress
    }
    val geeseOasList: MutableList<GeeseOas> = mutableListOf()
    var geeseOasSum = 0

    for (geeseOas in geeseFamilyDao.getAllGeeseOas()) {
        val obsList = findGeeseOasByCode(geeseOas.geeseOasUuid)
        // Only observations not yet uploaded are kept, so a group whose observations were all
        // uploaded ends with an empty obsMap.
        val obsListNotUploaded = obsList.filterNot { it.isUploaded() }
        geeseOas.putObservations(obsListNotUploaded)
        if (geeseOas.obsMap.isNotEmpty()) {
            geeseOasList.add(includeFamiliesAndGroupsInGeeseOas(geeseOas))
            geeseOasSum += geeseOas.obsMap.size
        } else {
            // Such a group, for example one whose two observations were both sent before, is
            // deleted on the IO dispatcher instead of being uploaded.
            withContext(dispatcherProvider.io()) { deleteGeeseOasJob(geeseOas) }
        }
    }
    Log.d("Repository", "newGeeseUpload geeseOasList size: ${geeseOasList.size}")
    progress = progress.copy(uploadStatus = UploadStatus.ACTIVE, totalCount = geeseOasSum, )
    observationState.value = progress
    // Without an account or pending groups, the status goes straight to DONE.
    if (!progress.isAccountAvailable || geeseOasList.isEmpty()) {
        progress = progress.copy(uploadStatus = UploadStatus.DONE)
        observationState.value = progress
        geeseUploading = false
        return
    }
    for (geeseOas in geeseOasList) {
        val geeseDataSet = GeeseDataSet(data = GeeseData.fromGeeseOasModel(geeseOas, speciesLoader))
        // sentCount grows by the group's observation count before the upload result is known.
        progress = progress.copy(sentCount = progress.sentCount + geeseOas.observations.size)
        observationState.value = progress

        val result = withContext(dispatcherProvider.io()) { uploadGeeseOasCoroutine(geeseOas, geeseDataSet) }
        // Any successes make the call count as a success; with none, all of the group's
        // observations are added to errorCount, for example 3 for a group of three.
        if (result.successCount > 0) {
            progress = progress.copy(successCount = progress.successCount + result.successCount)
        } else {
            val e = result.e
            progress = progress.copy(
                errorCount = progress.errorCount + geeseOas.observations.size,)
            if (e != null) {
                Log.e("Repository", "upload Geese error: $e")
                when (e) {
                    is ConnectivityException -> progress = progress.copy(
                        errorText = application.getString(R.string.no_internet_connection)
                    )
                    is HttpException -> progress = if (e.code() == 401) {
                        progress.copy(
                            errorText = application.getString(R.string.password_error)
                        )
                    } else {
                        progress.copy(
                            errorText = if (e.message != null) e.message!! else e.toString()
                        )
                    }
                    else -> progress = progress.copy(errorText = if (e.message != null) e.message!! else e.toString() )
                }
            }
        }
        observationState.value = progress
    }
    progress = progress.copy(uploadStatus = UploadStatus.DONE)
    observationState.value = progress
    geeseUploading = false
}

/** The observation's upload state in the call form this file uses. */
private fun Observation.isUploaded() = isUploaded
