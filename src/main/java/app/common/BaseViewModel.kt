package app.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.c0_2
import app.zalbeto.model.Alert
import app.repository.Repository
import nl.bravavia.BravaVia

abstract class BaseViewModel(application: Application, val repository: Repository) : AndroidViewModel(application) {

    companion object

    protected val resultLiveData = c0_2<Alert>()

    /**
     * getApplication<BravaVia>() throws ClassCastException unless the Application passed in is a
     * BravaVia.
     */
    fun getStringRes(resId: Int): String {
        return getApplication<BravaVia>().getString(resId)
    }

    fun setResult(results: Alert) {
        this.resultLiveData.j(results)
    }

}
