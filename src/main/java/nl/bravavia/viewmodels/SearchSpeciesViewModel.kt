/*
 * Keeps the full species list, loaded once from the repository, and publishes a filtered view of
 * it through uiState. The load runs in a coroutine started from init, so applyFilter() does
 * nothing until the list is set, and the load then filters once itself. In search mode the
 * lowercased query is matched against names; otherwise favorites are listed and the query is
 * ignored.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.zalbeto.model.Species
import app.repository.Repository
import java.util.Locale

class SearchSpeciesViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {
    lateinit var completeSpeciesList: MutableList<Species>

    data class SearchUiState(
        val speciesList: List<Species> = emptyList(),
        val searching: Boolean = false
    )

    // save ui state in private var
    var currentState = SearchUiState()

    private val mutableUiState = MutableLiveData<SearchUiState>()
    val uiState: LiveData<SearchUiState> = mutableUiState

    private var query = ""
    var job: Job? = null

    init {
        viewModelScope.launch {
            completeSpeciesList = repository.getCompleteSpeciesList().toMutableList()
            applyFilter()
        }
    }

    fun setQuery(query: String) {
        Log.d(TAG, "setQuery: $query")
        // Locale.ROOT on both sides keeps the match independent of the device language.
        this.query = query.lowercase(Locale.ROOT)
        applyFilter()
    }

    fun applyFilter() {
        if (!::completeSpeciesList.isInitialized) return
        val oldUiState = currentState
        val filteredList = ArrayList<Species>()
        // searching is copied from the previous state; currentState is public, so the mode is
        // switched from outside. An empty query matches every name.
        if(currentState.searching) {
            completeSpeciesList.forEach {
                val speciesName = it.name.lowercase(Locale.ROOT)
                if(speciesName.contains(query)) {
                    filteredList.add(it)
                }
            }
        } else {
            completeSpeciesList.forEach {
                if(it.favorite || it.includeInFavoriteList) {
                    filteredList.add(it)
                }
            }
        }
        currentState = SearchUiState(
            filteredList,
            oldUiState.searching
        )
        // postValue works off the main thread; values posted in quick succession may be merged
        // into the last one.
        mutableUiState.postValue(currentState)
    }

    companion object {
        private const val TAG = "SearchSpeciesViewModel"
    }
}
