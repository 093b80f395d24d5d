/*
 * Holds an observation and an Intent in LiveData. Each has a read-only view and a mutable alias
 * that both point at the same MutableLiveData object.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.BaseViewModel
import app.repository.Repository
import nl.bravavia.models.Observation

class MailObsViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {

    val observation = MutableLiveData<Observation>()
    val observationLiveData: LiveData<Observation> = observation
    val intent = MutableLiveData<Intent>()
    val intentLiveData: LiveData<Intent> = intent
    val mutableObservation: MutableLiveData<Observation> get() = observation
    val mutableIntent: MutableLiveData<Intent> get() = intent

    companion object
}
