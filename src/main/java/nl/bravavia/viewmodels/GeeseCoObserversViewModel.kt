/*
 * Loads the co-observer names kept as a comma-separated preference into allObservers. The
 * selection starts from the observer list of the repository's current geese record. The selection
 * lives in a StateFlow, so it can be set synchronously and is observed as LiveData.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.common.BaseViewModel
import preferences.PreferencesProvider
import app.repository.Repository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Help viewmodel (vm)
 * Main content: pick a list of (co-)observers from this list
 */
class GeeseCoObserversViewModel(application: Application, repository: Repository) :
    BaseViewModel(application, repository) {

    val allObservers: ArrayList<String>
    val mutableSelectedObservers = MutableStateFlow<List<String>>(emptyList())
    val selectedObservers: LiveData<List<String>> = mutableSelectedObservers.asLiveData()

    init {
        val preferences = PreferencesProvider.getPreferences(getApplication())
        val namesStr = try {
            preferences.getString("__GEESECOOBSERVERS__", "") ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
        // Example: "a,,b,a" becomes [a, b], with duplicates removed and the empty entry dropped.
        allObservers = namesStr.split(",").distinct().filterTo(ArrayList()) { it.isNotEmpty() }

        // Throws when the repository has no current geese record, so that record must be set
        // before this view model is created.
        mutableSelectedObservers.value = repository.currentGeeseOas!!.observerList

        // Check local string
        var coObserversStr = ""
        // The same preference is read again only for the debug log lines below.
        val prefs = PreferencesProvider.getPreferences(getApplication())
        try {
            coObserversStr = prefs.getString("__GEESECOOBSERVERS__", "") ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Log.d(TAG, "PrefUtils.getGeeseCoObservers: [$coObserversStr] length: ${coObserversStr.length}")
        Log.d(TAG, "allGeeseObservers.size: ${allObservers.size}")
        Log.d(TAG, "selectedGeeseObservers.size: ${mutableSelectedObservers.value.size}")

    }

    companion object {
        const val TAG = "GeeseObserversViewModel"
    }
}
