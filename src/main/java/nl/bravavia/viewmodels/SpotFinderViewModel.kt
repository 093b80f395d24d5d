package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.bravavia.coroutines.DownloadObservationsAction
import nl.bravavia.coroutines.UploadObservationsAction
import app.common.BaseViewModel
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import app.repository.Repository

class SpotFinderViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {

    /**
     * Never set in this class. Callers supply the list.
     */
    val observations = MutableLiveData<List<SpotFinderObservation>>()

    /** Sends the own sightings not yet sent to SpotFinder. */
    fun uploadObservations() {
        viewModelScope.launch { UploadObservationsAction(this@SpotFinderViewModel)() }
    }

    /** Fetches the others' sightings the query url selects into observations. */
    fun fetchObservations(url: String) {
        viewModelScope.launch { DownloadObservationsAction(this@SpotFinderViewModel, url)() }
    }

    companion object
}
