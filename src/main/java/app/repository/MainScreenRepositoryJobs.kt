package app.repository

import android.util.Log
import nl.bravavia.network.geese.models.GeeseOas

// Repository members as the main screen's view model calls them (MainViewModel.isBusy and
// uploadOldGeeseFamilyData), built from the repository's own members.

/** An upload to one of the websites is running. */
val Repository.isUploading: Boolean
    get() = uploadingCrb || grielUploading || spotFinderUploading || geeseUploading

/** The repository keeps no flag for downloads (life histories are fetched by their screens). */
val Repository.isDownloading: Boolean
    get() = false

/** The repository keeps no flag for a synchronisation apart from the uploads. */
val Repository.isSyncing: Boolean
    get() = false

/**
 * Sends the families of geese observations that were uploaded to geese.org before the app kept
 * OAS records (dao.getGeeseFamiliesForUpload): each observation as an OAS of its own with one
 * family (this bird, its partner status and its chicks). True when all were accepted.
 */
suspend fun Repository.uploadGeeseOldFamilies(): Boolean {
    val oldObservations = observationDao.getGeeseFamiliesForUpload()
    if (oldObservations.isEmpty()) return true
    Log.d("Repository", "uploadGeeseOldFamilies: ${oldObservations.size} observations")
    val arrGeeseOas = ArrayList<GeeseOas>()
    for (observation in oldObservations) {
        arrGeeseOas.add(
            GeeseOas.fromObservation(observation).copy(families = listOf(createGeeseFamily(observation)))
        )
    }
    return try {
        uploadGeeseOas(arrGeeseOas)
    } catch (e: Exception) {
        Log.e("Repository", "uploadGeeseOldFamilies", e)
        false
    }
}
