/*
 * Base ViewModel holding a Repository and one LiveData that carries Alert results to the observing
 * screen. Subclasses post alerts through setResult or its alias showAlert.
 */
package app.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.zalbeto.model.Alert
import app.repository.Repository
import nl.bravavia.BravaVia

abstract class BaseViewModel(application: Application, val repository: Repository) : AndroidViewModel(application) {

    companion object

    val resultLiveData = MutableLiveData<Alert>()

    /**
     * getApplication<BravaVia>() throws ClassCastException unless the Application passed in is a
     * BravaVia.
     */
    fun getStringRes(resId: Int): String {
        return getApplication<BravaVia>().getString(resId)
    }

    fun setResult(results: Alert) {
        // Assigning value directly must happen on the main thread, as LiveData requires for
        // setValue.
        this.resultLiveData.value = results
    }

    fun showAlert(alert: Alert) = setResult(alert)

}
