/*
 * Builds the report screen's observation list and the option lists of its filter menus from the
 * database's observations, the query, the species names and the selected ids. Each filtered flow
 * combines the observation flow with the query snapshot through filterObservations. Each menu list
 * skips its own filter, so the menu offers every value that the other filters still allow. All
 * flows start eagerly in viewModelScope and reach the UI as LiveData. The count and selection
 * flows derive from the item list and the selected-id list.
 */
package nl.bravavia.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.common.BaseViewModel
import common.columnName
import common.substringBeforeSpace
import app.repository.Repository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.zalbeto.model.UploadStatus
import nl.bravavia.models.Observation
import java.util.Locale

@SuppressLint("StaticFieldLeak")

class ReportViewModel(
    application: Application,
    repository: Repository,
) : BaseViewModel(application, repository) {

    companion object {
    }


    /**
     * Age code to label, loaded once in init and read when an observation item builds its age
     * suffix.
     */
    private val ageLabels: LinkedHashMap<String, String>
    private val ringColorLabels: LinkedHashMap<String, String>
    private val ringingCentreLabels: LinkedHashMap<String, String>
    /**
     * Keys are UploadStatus names, because the report status menu looks labels up by
     * uploadStatus.name; a status without a key gets an empty label and is left out of that menu.
     */
    private val reportStatusLabels = LinkedHashMap<String, String>()

    var selectedCount = 0

    /**
     * Database observations held eagerly with an empty initial list, so every combine downstream
     * emits an empty result before the first load arrives.
     */
    private val observationsFlow: StateFlow<List<Observation>> =
        repository.observationDao.observationsFlow()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = listOf()
            )

    /**
     * Kotlin runs this block in declaration order, so the three label maps are set before any
     * later flow initializer captures them.
     */
    init {
        ageLabels = repository.speciesLoader.getAgeNames()
        ringColorLabels = repository.speciesLoader.getRingColorNames()
        ringingCentreLabels = repository.speciesLoader.getRingingCentreNames()
        viewModelScope.launch {
            reportStatusLabels["UPLOADED"] = "Uploaded"
            reportStatusLabels["REPORTED"] = "Reported"
            reportStatusLabels["MUST_UPLOAD"] = "Must upload"
            reportStatusLabels["MUST_REPORT"] = "Must report"
            reportStatusLabels["INCOMPLETE"] = "Incomplete"
        }
    }

    /**
     * Both preferences are read once, at construction, and fall back to false and the empty string
     * if reading throws. The combine lambda passes only the scientific-name flag to
     * getSpeciesNames. Until that result arrives, the initial empty SparseArray makes every name
     * lookup miss.
     */
    private val speciesNamesFlow: StateFlow<SparseArray<String>> = run {
        val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        val useScientificName = try {
            preferences.getBoolean("__SCIENTIFIC_NAME__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val languagePreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        var languageCode = ""
        try {
            val string = languagePreferences.getString("__LANGUAGE__", "")
            if (string != null) {
                languageCode = string
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MutableStateFlow(useScientificName)
            .combine(MutableStateFlow(languageCode)) { scientificName, language ->
                repository.speciesLoader.getSpeciesNames(scientificName)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, SparseArray())
    }

    private val selectedItems
            = MutableStateFlow(MainViewModel.SelectedItems())
        .asLiveData()

    /**
     * A copy of the repository's query taken at construction; every filtered flow combines with
     * it.
     */
    private val _queryParameters =
        MutableStateFlow(repository.mainViewState.copy())

    /**
     * Ids of the selected observations; each change rebuilds the item list with new selection
     * flags and updates numberSelected.
     */
    private val _selectedObsFlow = MutableStateFlow(listOf<Int>())

    private val numberSelectedStateFlow = _selectedObsFlow
        .mapLatest { it.size }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Kind 1 skips no filter, so this is the list the screen shows.
     */
    private val filteredObsListFlow = observationsFlow
        .combine(_queryParameters) { obsList, query ->
            filterObservations(obsList, query, 1)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * A new value from any of the three sources rebuilds every item, and selection is found by
     * checking each observation id against the selected-id list.
     */
    val _filteredObsItemListFlow: StateFlow<List<MainViewModel.ObsItem>> =
        combine(filteredObsListFlow, speciesNamesFlow, _selectedObsFlow) { obsList, speciesNames, selectedObsItemList ->
                Log.d(
                    "ReportViewModel",
                    "_filteredObsItemListFlow .mapLatest obsList.size: ${obsList.size}"
                )
                Log.d(
                    "ReportViewModel",
                    "_filteredObsItemListFlow .mapLatest selectedObsItemList.size: ${selectedObsItemList.size}"
                )
                // Only odd age codes get a suffix: code "3" gives " (" plus substringBeforeSpace
                // of its label plus ")", and code "2" gives an empty string.
                obsList.map { obs ->
                    val ageDescription =
                        if (arrayOf("1", "3", "5", "7", "9").contains(obs.ageCode))
                            " (" + (ageLabels.get(obs.ageCode) ?: "")
                                .substringBeforeSpace() + ")"
                        else ""
                    // A species code missing from the names array gives an empty name rather than
                    // null.
                    MainViewModel.ObsItem.create(
                        obs,
                        speciesNames[obs.speciesCode] ?: "",
                        ageDescription,
                        selectedObsItemList.contains(obs.id)
                    )
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())


    /**
     * Counts items whose status is MUST_UPLOAD. With no report status in the query the item list
     * holds only MUST_REPORT items, so this count is then 0.
     */
    private val _numberOfObsToUpload = _filteredObsItemListFlow
        .mapLatest { obsItemList ->
            obsItemList.filter { item -> item.uploadStatus == UploadStatus.MUST_UPLOAD }.size
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val _numberOfObsToReport = _filteredObsItemListFlow
        .mapLatest { obsItemList ->
            obsItemList.filter { item -> item.uploadStatus == UploadStatus.MUST_REPORT }.size
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Kind 5 skips the species filter, so the menu lists each species that the other filters
     * allow. Names come from speciesNamesFlow.value at the moment of computing, so a later change
     * to the names alone does not recompute this list. Codes without a name are dropped, and the
     * rest are sorted by name.
     */
    private val _filteredSpeciesListFlow = combine(observationsFlow, _queryParameters) { obsList, query ->
        filterObservations(obsList, query, 5)
    }
        .mapLatest { obsList ->
            obsList
                .map { o -> Pair(o.speciesCode.toString(), speciesNamesFlow.value.get(o.speciesCode)) }
                .distinct()
                .filter { p -> p.second != null }
                .sortedBy { p -> p.second }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Kind 3 skips the ring color filter. Colors with no label are dropped before distinct, and
     * the rest are sorted by label.
     */
    private val _filteredRingColorListFlow = combine(observationsFlow, _queryParameters) { obsList, query ->
        filterObservations(obsList, query, 3)
    }
        .mapLatest { obsList ->
            obsList
                .map { o -> Pair(o.ringColor, ringColorLabels.get(o.ringColor) ?: "") }
                .filter { p -> p.second.isNotEmpty() }
                .distinct()
                .sortedBy { p -> p.second }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Kind 4 skips the ringing centre filter, and codes with no label are dropped the same way.
     */
    private val _filteredRingingCentreListFlow = combine(observationsFlow, _queryParameters) { obsList, query ->
        filterObservations(obsList, query, 4)
    }
        .mapLatest { obsList ->
            obsList
                .map { o -> Pair(o.ringingCentreCode, ringingCentreLabels.get(o.ringingCentreCode) ?: "") }
                .filter { p -> p.second.isNotEmpty() }
                .distinct()
                .sortedBy { p -> p.second }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Kind 6 skips the status filter, so this menu is the only list that can hold statuses other
     * than MUST_REPORT when the query has no status.
     */
    private val _filteredReportStatusListFlow = combine(observationsFlow, _queryParameters) { obsList, query ->
        filterObservations(obsList, query, 6)
    }
        .mapLatest { obsList ->
            obsList
                .map { o -> Pair(o.uploadStatus.name, reportStatusLabels.get(o.uploadStatus.name) ?: "") }
                .filter { p -> p.second.isNotEmpty() }
                .distinct()
                .sortedBy { p -> p.second }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * The LiveData run in the view model's coroutine context and mirror the eager StateFlows
     * above.
     */
    val filteredObsItemList = _filteredObsItemListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredSpeciesList = _filteredSpeciesListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredRingColorList = _filteredRingColorListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredRingingCentreList = _filteredRingingCentreListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredReportStatusList = _filteredReportStatusListFlow.asLiveData(viewModelScope.coroutineContext)
    val numberSelected = numberSelectedStateFlow.asLiveData(viewModelScope.coroutineContext)
    val numberOfObsToUpload = _numberOfObsToUpload.asLiveData(viewModelScope.coroutineContext)
    val numberOfObsToReport = _numberOfObsToReport.asLiveData(viewModelScope.coroutineContext)

    /** Snackbar text for the report screen, set when the list has been marked reported. */
    val mutableLiveState = MutableLiveData<MainViewModel.SnackbarMessage>()
    private val otherEvent = MutableLiveData<Any>()

    /** The list the mark-all action takes its ids from. */
    val combinedObsItemsFlow: StateFlow<List<MainViewModel.ObsItem>> get() = _filteredObsItemListFlow

    /** The ids being marked reported. */
    val selectedObsFlow: MutableStateFlow<List<Int>> get() = _selectedObsFlow

    /** Marks every listed observation as reported. */
    fun markSelectionReported() {
        // Runs inside viewModelScope, so clearing the view model cancels the work.
        viewModelScope.launch { MarkSelectionReportedCoroutine(this@ReportViewModel).invokeSuspend() }
    }


    /**
     * Replaces the repository's stored query with a default QueryParameters.
     */
    fun reset() {
        repository.mainViewState = MainViewModel.QueryParameters()
    }

    /**
     * Applies the query to the observations. The filter of the given kind is skipped:
     * 1 = none, 2 = ring code, 3 = ring color, 4 = ringing centre, 5 = species, 6 = report status.
     */
    fun filterObservations(
        obsList: List<Observation>,
        query: MainViewModel.QueryParameters,
        filterKind: Int
    ) : List<Observation> {
        // Each filter narrows the result of the one before it. Because all are AND conditions,
        // their order does not change the final list.
        Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} all: ${obsList.size}")
        var filteredObsList = obsList
        // Apply ringingCentre query
        if (filterKind != 4 && query.ringingCentreCode != null) {
            filteredObsList = filteredObsList.filter { o -> o.ringingCentreCode == query.ringingCentreCode }
            Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} after ringingCentre: ${filteredObsList.size}")
        }
        // Apply speciesCode query
        if (filterKind != 5 && query.speciesCodeQuery != null) {
            filteredObsList = filteredObsList.filter { o -> o.speciesCode == query.speciesCodeQuery }
            Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} after speciesCode: ${filteredObsList.size}")
        }
        // Apply ringCode query
        if (filterKind != 2 && query.ringCodeQuery != null) {
            // Ring codes are uppercased with Locale.ROOT before the substring test, so only an
            // uppercase query can match letters: ring "ab12" matches "B1" but not "b1".
            filteredObsList =
                filteredObsList.filter { o -> o.ringCode.uppercase(Locale.ROOT).contains(query.ringCodeQuery) }
            Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} after ringCode: ${filteredObsList.size}")
        }
        // Apply ringColor query
        if (filterKind != 3 && query.ringColorQuery != null) {
            filteredObsList = filteredObsList.filter { o -> o.ringColor == query.ringColorQuery }
            Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} after ringColor: ${filteredObsList.size}")
        }
        // Apply reportStatus query
        if (filterKind != 6 ) {
            if (query.reportStatus != null) {
                filteredObsList = filteredObsList.filter { o -> o.uploadStatus == query.reportStatus }
            } else {
                filteredObsList =
                    filteredObsList.filter { o -> o.uploadStatus == UploadStatus.MUST_REPORT }
            }
            Log.d("ReportViewModel", "filterObsList ${columnName(filterKind)} after reportStatus: ${filteredObsList.size}")
        }

        return filteredObsList
    }
}
