package nl.bravavia.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.common.BaseViewModel
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import app.repository.Repository

class SpotFinderViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {

    /**
     * Never set in this class. Callers supply the list.
     */
    val observations = MutableLiveData<List<SpotFinderObservation>>()

    companion object
}
