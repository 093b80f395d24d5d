/*
 * Backs a list screen of ring observations. The observation flow from repository.dao is filtered
 * by the current QueryParameters, then joined with species names, age labels and the selected ids
 * to give ObsItem rows, counts and dropdown option lists, each exposed as a StateFlow and as
 * LiveData. Every derived flow starts eagerly in viewModelScope, so its values exist as soon as
 * the view model is built, and the property initializers depend on their declaration order. Screen
 * events such as snackbars, dialogs, intents and alerts travel through MutableLiveData, while user
 * actions (selection, marking as reported, deleting with undo, confirmation) update the shared
 * selected-id and query state.
 */
package nl.bravavia.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.common.AppUtils
import app.common.BaseViewModel
import common.DateUtils
import app.repository.Repository
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.zalbeto.model.UploadStatus
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.coroutines.DeleteSelectionCoroutine
import nl.bravavia.coroutines.UndoDeleteObservationCoroutine

/**
 * The internal constructor keeps creation inside this module; the repository is handed to
 * BaseViewModel and read here as repository.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel internal constructor(
    application: Application,
    repository: Repository
) : BaseViewModel(application, repository) {

    /**
     * One display row built from an Observation by create; isSelected is fixed at creation, so a
     * selection change yields new ObsItem values through the item flow rather than changing an
     * existing row.
     */
    data class ObsItem(
        val id: Int,
        val speciesCode: Int,
        val speciesNameAndAge: String,
        val ringColor: String,
        val ringingCentreCode: String,
        val ringCode: String,
        val localDateTime: String,
        val uploaded: Boolean,
        val project: String,
        val moduleCode: String,
        val reportStatus: UploadStatus,
        val isSelected: Boolean
    ) {
        /**
         * Example: a moduleCode other than BTG_SAMPLE, ringingCentreCode "ABCD" and ringCode "123"
         * give "ABC 123"; a centre code shorter than three characters gives only the ring code,
         * and BTG_SAMPLE gives "Sample" whatever the codes are.
         */
        val ringingCentreLabel
            get() =
                when (moduleCode) {
                    "BTG_SAMPLE" -> "Sample"
                    else -> if (ringingCentreCode.length >= 3) {
                        "${ringingCentreCode.substring(0, 3)} $ringCode"
                    } else {
                        ringCode
                    }
                }

        // Without a ring colour, the colour letter is derived from the ring code
        val displayRingColor: String
            get() {
                // A stored ring colour is returned unchanged; the rules below run only when it is
                // empty, and a later rule can overwrite what an earlier one set.
                var color = ringColor
                if (color.isEmpty()) {
                    // For project RUG with at least six characters: "1GXXXX" gives "G", "A0YXXX"
                    // gives "Y", and anything else gives its first character.
                    if (project == "RUG" && ringCode.length >= 6) {
                        color = if (ringCode.substring(0, 1) == "1") {
                            ringCode.substring(1, 2)
                        } else if (ringCode.substring(0, 2) == "A0") {
                            ringCode.substring(2, 3)
                        } else {
                            ringCode.substring(0, 1)
                        }
                    }
                    // For species code 4500 in project CRB, the module code picks a position
                    // first, and the dash and prefix checks below may then replace it; for
                    // example, OYC5 keeps "O" only when neither dash rule nor a GB or MW prefix
                    // applies.
                    if (speciesCode == 4500 && project == "CRB") {
                        if (ringCode.length >= 6) {
                            when (moduleCode) {
                                "OYCBAR" -> color = ringCode.substring(0, 1)
                                "OYC1TIB" -> color = ringCode.substring(2, 3)
                                "OYC2" -> color = ringCode.substring(1, 2)
                                "OYC5" -> color = "O"
                                "STEX" -> color = "R"
                            }
                        }
                        // A dash as third character takes the second character, so "XR-12" gives
                        // "R"; a dash as fourth character takes the third, so "XXR-1" gives "R";
                        // otherwise a GB or MW prefix decides.
                        if (ringCode.length >= 3 && ringCode.substring(2, 3) == "-") {
                            color = ringCode.substring(1, 2)
                        } else if (ringCode.length >= 4 && ringCode.substring(3, 4) == "-") {
                            color = ringCode.substring(2, 3)
                        } else {
                            val prefix = ringCode.take(2)
                            if (prefix == "GB") {
                                color = "L"
                            } else if (prefix == "MW") {
                                color = "C"
                            }
                        }
                        // The two remaps run in this order, so "B" becomes "N" and "C" becomes "B"
                        // without that new "B" turning into "N"; for example, prefix "MW" sets "C"
                        // and ends as "B".
                        if (color == "B") {
                            color = "N"
                        }
                        if (color == "C") {
                            color = "B"
                        }
                    }
                    // Fallback when every rule above left the colour empty: the first ring code
                    // character found in the letter set wins, because later characters are skipped
                    // once color is set. For example, "12KA" gives "K", and an empty ring code
                    // leaves the result empty.
                    if (color.isEmpty()) {
                        for (i in ringCode.indices) {
                            if (color == "") {
                                val letter = ringCode.substring(i, i + 1)
                                if ("RGNBCUVXYOLWKPS".contains(letter)) {
                                    color = letter
                                }
                            }
                        }
                    }
                }
                return color
            }

        //region Other names callers use
        val rawItem: ObsItem get() = this
        /**
         * These aliases return the fields above under other names, so they always agree with them.
         */
        val index: Int get() = id
        val selected: Boolean get() = isSelected
        val status: UploadStatus get() = reportStatus
        val uploadStatus: UploadStatus get() = reportStatus
        val localizedSpeciesGroup: String get() = speciesNameAndAge
        fun deriveRingColor(): String = displayRingColor
        //endregion

        companion object {
            /**
             * Species name and age text are joined with no separator; the age text built in
             * _filteredObsItemListFlow already starts with a space when present.
             */
            fun create(obs: Observation, speciesName: String, age: String, isSelected: Boolean): ObsItem {
                return ObsItem(
                    id = obs.id,
                    speciesCode = obs.speciesCode,
                    speciesNameAndAge = speciesName + age,
                    ringColor = obs.ringColor,
                    ringingCentreCode = obs.ringingCentreCode,
                    ringCode = obs.ringCode,
                    localDateTime = obs.localDateTime,
                    uploaded = obs.isUploaded,
                    project = obs.project,
                    moduleCode = obs.moduleCode,
                    reportStatus = obs.uploadStatus,
                    isSelected = isSelected
                )
            }
        }
    }

    data class SnackbarMessage(
        val message: String = "",
        val messageKey: Int = 0
    ) {
        /** Each message has its own key, so the screen shows a repeated text again. */
        val id: Int get() = messageKey
    }

    /** A dialog with a title, a message and an OK button; shown while show is true. */
    data class MessageDialogState(
        val show: Boolean,
        val title: String = "",
        val message: String = ""
    )

    /**
     * Filter state, where a null field applies no filter on that field. ringCodeQuery is tested as
     * a substring of the ring code upper-cased with Locale.ROOT, so lower-case letters in the
     * query match nothing.
     */
    data class QueryParameters(
        val speciesCodeQuery: Int? = null,
        val ringColorQuery: String? = null,
        val ringingCentreCode: String? = null,
        val ringCodeQuery: String? = null,
        val reportStatus: UploadStatus? = null,
        val sortAsc: Boolean? = false
    )

    data class SelectedItems(
        val selectedSpecies: Pair<String, String> = Pair("", ""),
        val selectedRingColor: Pair<String, String> = Pair("", ""),
        val selectedRingingCentre: Pair<String, String> = Pair("", ""),
        val selectedReportStatus: Pair<String, String> = Pair("", "")
    )

    /**
     * showAlert defaults to true, but _mainAlert starts with showAlert false, so no alert shows
     * until a new MainAlert is set.
     */
    data class MainAlert(
        val title: String = "",
        val text: String = "",
        val showAlert: Boolean = true
    )

    // The filter of the field given by skipFilterField is left out, so its own option list stays complete
    fun List<Observation>.filter(q: QueryParameters, skipFilterField: Int): List<Observation> {
        /**
         * Field numbers: 4 ringing centre, 5 species, 2 ring code, 3 ring colour, 6 report status;
         * any other value, such as the 1 used for the main list, skips none. Example: with species
         * and colour both set, skipFilterField 5 applies only the colour filter, so the species
         * dropdown still lists every species having that colour.
         */
        var result = this
        if (skipFilterField != 4) {
            if (q.ringingCentreCode != null)
                result = result.filter { it.ringingCentreCode == q.ringingCentreCode }
        }
        if (skipFilterField != 5) {
            if (q.speciesCodeQuery != null)
                result = result.filter { it.speciesCode == q.speciesCodeQuery }
        }
        if (skipFilterField != 2) {
            if (q.ringCodeQuery != null)
                result = result.filter { it.ringCode.uppercase(Locale.ROOT).contains(q.ringCodeQuery) }
        }
        if (skipFilterField != 3) {
            if (q.ringColorQuery != null)
                result = result.filter { it.ringColor == q.ringColorQuery }
        }
        if (skipFilterField != 6) {
            if (q.reportStatus != null)
                result = result.filter { it.uploadStatus == q.reportStatus }
        }

        return result
    }

    fun recordUpdateCanceled(updateDecision: Int) {
        // Only RESULT_CANCELED writes anything: today's date under __APP_UPDATE_CANCELED_DATE__,
        // replacing any older date. RESULT_OK and any other code are ignored, and apply writes the
        // preference asynchronously.
        when (updateDecision) {
            Activity.RESULT_OK -> {}
            Activity.RESULT_CANCELED -> {
                // Remember the day the in-app update was declined
                val today = DateUtils.toDateString(GregorianCalendar())
                val editor = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>()).edit()
                editor.putString("__APP_UPDATE_CANCELED_DATE__", today)
                editor.apply()
            }
        }
    }

    fun markSelectionAsReported(reported: Boolean) {
        viewModelScope.launch {
            // Candidates come from selectedItems, the filtered rows, so selected observations
            // hidden by the current filter are left alone, and uploaded rows are never included.
            // Marking picks MUST_REPORT or INCOMPLETE rows, unmarking picks REPORTED rows. If the
            // LiveData holds no value yet, the id list is empty and the count is 0.
            val selected =
                if (reported) {
                    selectedItems.value?.filter {
                        it.isSelected &&
                            (it.reportStatus == UploadStatus.MUST_REPORT || it.reportStatus == UploadStatus.INCOMPLETE) &&
                            !it.uploaded
                    }
                } else {
                    selectedItems.value?.filter {
                        it.isSelected &&
                            it.reportStatus == UploadStatus.REPORTED &&
                            !it.uploaded
                    }
                }
            val selectedIds = selected?.map { it.id } ?: listOf()
            val count = selected?.count() ?: 0
            // The snackbar count equals the number of ids passed here; for example, three selected
            // MUST_REPORT rows, one of them uploaded, give 2.
            repository.markReported(selectedIds, reported)

            val message =
                if (reported) {
                    getApplication<BravaVia>().getString(R.string.number_marked_reported, count)
                } else {
                    getApplication<BravaVia>().getString(R.string.number_marked_not_reported, count)
                }
            showSnackbar(message)
        }
    }

    /**
     * Both are built on first use only; controller receives this view model.
     */
    val client: AppUpdateManager by lazy { AppUpdateManagerFactory.create(getApplication<Application>()) }
    val controller: ClientController by lazy { ClientController(this) }
    /**
     * Incremented by showSnackbar to give each message a new key; it starts at 0, so the first key
     * is 1.
     */
    private var recordUpdateCanceledCount = 0
    /**
     * undoDelete restores this observation when no selection delete is pending, and sets it to
     * each observation while restoring.
     */
    var selectedObservation: Observation? = null

    /**
     * Read once when the view model is built: age labels for the rows, and ring colour and ringing
     * centre labels for the dropdowns.
     */
    val ageNames = repository.db.getAgeNames()
    val ringColorNames = repository.db.getRingColorNames()
    val ringingCentreNames = repository.db.getRingingCentreNames()
    /**
     * Filled in init with localized labels keyed by UploadStatus names; the report status dropdown
     * drops any status without a label here.
     */
    val reportStatusNames = mutableMapOf<String, String>()

    /**
     * Started eagerly with an empty list, so .value holds the whole unfiltered list and can be
     * read synchronously, as deleteSelectedObservations does.
     */
    private val observationListFlow: StateFlow<List<Observation>> =
        repository.dao.getObservations().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val showScientificNamesState: MutableStateFlow<Boolean>
    val languageState: MutableStateFlow<String>

    /**
     * This block runs in declaration order with the property initializers. The two state flows
     * must be assigned here before speciesNamesFlow below combines them, and reportStatusNames
     * must be filled before the status dropdown flow reads it.
     */
    init {
        reportStatusNames["UPLOADED"] = getApplication<BravaVia>().getString(R.string.uploaded)
        reportStatusNames["REPORTED"] = getApplication<BravaVia>().getString(R.string.reported)
        reportStatusNames["MUST_UPLOAD"] = getApplication<BravaVia>().getString(R.string.must_upload)
        reportStatusNames["MUST_REPORT"] = getApplication<BravaVia>().getString(R.string.must_report)
        reportStatusNames["INCOMPLETE"] = getApplication<BravaVia>().getString(R.string.incomplete)

        val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        // A value of another type under this key makes getBoolean throw; the error is printed and
        // false is used instead.
        val showScientificNames = try {
            preferences.getBoolean("__SCIENTIFIC_NAME__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        showScientificNamesState = MutableStateFlow(showScientificNames)

        // An empty string means no stored language; a null from getString also leaves it empty.
        var language = ""
        val languagePreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        try {
            val storedLanguage = languagePreferences.getString("__LANGUAGE__", "")
            if (storedLanguage != null) {
                language = storedLanguage
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        languageState = MutableStateFlow(language)
    }

    /**
     * The language value itself is ignored: a change to languageState only makes the species names
     * be re-read, as scientific or common names per showScientific. The flow starts as an empty
     * SparseArray, so early lookups give null.
     */
    val speciesNamesFlow: StateFlow<SparseArray<String>> =
        combine(showScientificNamesState, languageState) { showScientific, _ ->
            repository.db.getSpeciesNames(showScientific)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, SparseArray())

    val _selectedDropdownItems = MutableStateFlow(SelectedItems())
    val selectedDropdownItems: LiveData<SelectedItems> = _selectedDropdownItems.asLiveData()

    val _queryParameters = MutableStateFlow(QueryParameters())
    val queryParameters: LiveData<QueryParameters> = _queryParameters.asLiveData()

    val _selectedIds = MutableStateFlow<List<Int>>(emptyList())

    /**
     * Counts ids, including any selected id whose observation is no longer listed.
     */
    private val numberSelectedStateFlow: StateFlow<Int> =
        _selectedIds.mapLatest { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Skip field 1 matches none of the field numbers, so every set filter applies.
     */
    val filteredObsListFlow: StateFlow<List<Observation>> =
        combine(observationListFlow, _queryParameters) { list, query -> list.filter(query, 1) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Recomputed whenever the filtered list, species names or selected ids change. Only ages 1, 3,
     * 5, 7 and 9 get a label; for example, age "3" gives " (" plus the formatted ageNames["3"]
     * plus ")". Other ages add nothing, and a missing species name becomes an empty string.
     */
    private val _filteredObsItemListFlow: StateFlow<List<ObsItem>> =
        combine(filteredObsListFlow, speciesNamesFlow, _selectedIds) { obsList, speciesNames, selectedIds ->
            obsList.map { obs ->
                var age = ""
                if (arrayOf("1", "3", "5", "7", "9").contains(obs.age)) {
                    age = " (" + AppUtils.formatLabel(ageNames[obs.age] ?: "") + ")"
                }
                val isSelected = selectedIds.contains(obs.id)
                ObsItem.create(obs, speciesNames[obs.speciesCode] ?: "", age, isSelected)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _numberOfObsToUpload: StateFlow<Int> =
        _filteredObsItemListFlow.mapLatest { items ->
            items.count { it.reportStatus == UploadStatus.MUST_UPLOAD }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val _numberOfObsToReport: StateFlow<Int> =
        _filteredObsItemListFlow.mapLatest { items ->
            items.count { it.reportStatus == UploadStatus.MUST_REPORT }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Reads the query when the item list emits. With an INCOMPLETE report status filter every
     * filtered row is incomplete, so the list size is the count; with any other filter the count
     * is 0.
     */
    private val _numberOfObsIncomplete: StateFlow<Int> =
        _filteredObsItemListFlow.mapLatest { items ->
            if (currentQueryParameters.reportStatus == UploadStatus.INCOMPLETE) items.size else 0
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Species options skip the species filter itself (field 5). Names come from speciesNamesFlow's
     * current value when this list is rebuilt; species without a name are dropped, duplicates
     * collapse, and the rest sort by name.
     */
    private val _filteredSpeciesListFlow: StateFlow<List<Pair<String, String?>>> =
        combine(observationListFlow, _queryParameters) { list, query -> list.filter(query, 5) }
            .mapLatest { list ->
                list.map { Pair(it.speciesCode.toString(), speciesNamesFlow.value.get(it.speciesCode)) }
                    .distinct()
                    .filter { it.second != null }
                    .sortedBy { it.second }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Colours, ringing centres and report statuses follow the same pattern: each skips its own
     * filter, pairs the code with its label, drops codes without a label and sorts by label. For
     * example, two observations with the same colour yield one option.
     */
    private val _filteredRingColorListFlow: StateFlow<List<Pair<String, String>>> =
        combine(observationListFlow, _queryParameters) { list, query -> list.filter(query, 3) }
            .mapLatest { list ->
                list.map { Pair(it.ringColor, ringColorNames[it.ringColor] ?: "") }
                    .distinct()
                    .filter { it.second.isNotEmpty() }
                    .sortedBy { it.second }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _filteredRingingCentreListFlow: StateFlow<List<Pair<String, String>>> =
        combine(observationListFlow, _queryParameters) { list, query -> list.filter(query, 4) }
            .mapLatest { list ->
                list.map { Pair(it.ringingCentreCode, ringingCentreNames[it.ringingCentreCode] ?: "") }
                    .distinct()
                    .filter { it.second.isNotEmpty() }
                    .sortedBy { it.second }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _filteredReportStatusListFlow: StateFlow<List<Pair<String, String>>> =
        combine(observationListFlow, _queryParameters) { list, query -> list.filter(query, 6) }
            .mapLatest { list ->
                list.map { Pair(it.uploadStatus.name, reportStatusNames[it.uploadStatus.name] ?: "") }
                    .distinct()
                    .filter { it.second.isNotEmpty() }
                    .sortedBy { it.second }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * LiveData views of the flows above, collected in viewModelScope's context while observed;
     * selectedItems carries every filtered row, whether selected or not.
     */
    val selectedItems: LiveData<List<ObsItem>> =
        _filteredObsItemListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredSpeciesList: LiveData<List<Pair<String, String?>>> =
        _filteredSpeciesListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredRingColorList: LiveData<List<Pair<String, String>>> =
        _filteredRingColorListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredRingingCentreList: LiveData<List<Pair<String, String>>> =
        _filteredRingingCentreListFlow.asLiveData(viewModelScope.coroutineContext)
    val filteredReportStatusList: LiveData<List<Pair<String, String>>> =
        _filteredReportStatusListFlow.asLiveData(viewModelScope.coroutineContext)
    val numberSelected: LiveData<Int> = numberSelectedStateFlow.asLiveData(viewModelScope.coroutineContext)
    val numberOfObsToUpload: LiveData<Int> = _numberOfObsToUpload.asLiveData(viewModelScope.coroutineContext)
    val numberOfObsToReport: LiveData<Int> = _numberOfObsToReport.asLiveData(viewModelScope.coroutineContext)
    val numberOfObsIncomplete: LiveData<Int> = _numberOfObsIncomplete.asLiveData(viewModelScope.coroutineContext)

    val _snackbarEvents = MutableLiveData<SnackbarMessage>()
    val snackbarEvents: LiveData<SnackbarMessage> = _snackbarEvents

    val _messageEvents = MutableLiveData<SnackbarMessage>()
    val messageEvents: MutableLiveData<SnackbarMessage> = _messageEvents

    val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    val _intentEvents = MutableLiveData<Intent>()
    val intentEvents: MutableLiveData<Intent> = _intentEvents

    /**
     * Starts hidden; setting a MainAlert with showAlert true shows it.
     */
    val _mainAlert = MutableStateFlow(MainAlert(showAlert = false))
    val mainAlert: LiveData<MainAlert> = _mainAlert.asLiveData()

    /**
     * Snapshots of the current filter and selection, read without collecting.
     */
    val currentQueryParameters: QueryParameters
        get() = _queryParameters.value

    val selectedIds: List<Int>
        get() = _selectedIds.value

    /**
     * True while the repository reports any upload, download or sync in progress.
     */
    fun isBusy(): Boolean {
        return repository.isUploading || repository.isDownloading || repository.isSyncing
    }

    /**
     * postValue allows calls from any thread, as markSelectionAsReported makes from a coroutine;
     * if two messages are posted before the main thread runs, LiveData delivers only the last.
     */
    fun showSnackbar(message: String) {
        recordUpdateCanceledCount++
        _snackbarEvents.postValue(SnackbarMessage(message, recordUpdateCanceledCount))
    }

    suspend fun uploadOldGeeseFamilyData() {
        // The done flag is set only when there is nothing to upload or the upload reports success.
        // Without a network, or without a stored geese user name, the method returns without
        // setting it, so a later call tries again; an unsuccessful upload also leaves it unset.
        val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        val alreadyUploaded = try {
            preferences.getBoolean("__GEESEOLDFAMILYDATA__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (alreadyUploaded) return
        if (!AppUtils.hasNetwork(getApplication<Application>())) return

        val oldFamilies = repository.dao.getGeeseFamiliesForUpload()
        if (oldFamilies.isEmpty()) {
            val editor = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>()).edit()
            editor.putBoolean("__GEESEOLDFAMILYDATA__", true)
            editor.apply()
            return
        }
        var user = ""
        val userPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
        try {
            val storedUser = userPreferences.getString("__GEESEUSERNAME__", "")
            if (storedUser != null) {
                user = storedUser
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (user.isEmpty()) return

        val uploaded = repository.uploadGeeseOldFamilies()
        if (uploaded) {
            val editor = PreferenceManager.getDefaultSharedPreferences(getApplication<Application>()).edit()
            editor.putBoolean("__GEESEOLDFAMILYDATA__", true)
            editor.apply()
        }
    }

    //region The main screen's names for the members above
    val appUpdateManager: AppUpdateManager get() = nl.bravavia.coroutines.PlayStoreUpdates.standIn ?: client
    /**
     * appUpdateManager returns PlayStoreUpdates.standIn when that is not null, otherwise the
     * lazily built client. The other aliases return the same objects as the members they name, so
     * writes through searchFilter or selectedIdsState reach the same state flows.
     */
    val installStateUpdatedListener: ClientController get() = controller
    val intentEventsLive: LiveData<Intent> get() = intentEvents
    val filteredObservations: StateFlow<List<Observation>> get() = filteredObsListFlow
    val selectedIdsState: MutableStateFlow<List<Int>> get() = _selectedIds
    fun currentSelectedIds(): List<Int> = selectedIds
    val searchFilter: MutableStateFlow<QueryParameters> get() = _queryParameters
    fun currentSearchFilter(): QueryParameters = currentQueryParameters
    val selectedItemsState: MutableStateFlow<SelectedItems> get() = _selectedDropdownItems
    val mainAlertState: MutableStateFlow<MainAlert> get() = _mainAlert
    val obsItems: LiveData<List<ObsItem>> get() = selectedItems
    val snackbarMessage: LiveData<SnackbarMessage> get() = snackbarEvents
    val undoSnackbarMessage: LiveData<SnackbarMessage> get() = messageEvents
    val selectedCount: LiveData<Int> get() = numberSelected
    val uploadCount: LiveData<Int> get() = numberOfObsToUpload
    val reportCount: LiveData<Int> get() = numberOfObsToReport
    val incompleteCount: LiveData<Int> get() = numberOfObsIncomplete
    val busyState: MutableLiveData<Boolean> get() = _isLoading
    val listStatus: LiveData<Boolean> get() = isRefreshing
    //endregion

    /** Counts the deletions, so each "deleted" message differs from the one before. */
    var deletedCount = 0

    /** The observations the last delete of a selection removed, for its undo. */
    private var deletedObservations: List<Observation> = emptyList()

    /** Whether the dialog asking to delete the selected observations is shown. */
    val _showDeleteDialog = MutableLiveData(false)
    val showDeleteDialog: LiveData<Boolean> = _showDeleteDialog
    val loadingState: MutableLiveData<Boolean> get() = _showDeleteDialog

    /** Whether the "are you sure" dialog is shown; confirmAction runs when it is confirmed. */
    val _showConfirmDialog = MutableLiveData(false)
    val showConfirmDialog: LiveData<Boolean> = _showConfirmDialog
    /**
     * Holds at most one pending action; a second askConfirmation before an answer replaces the
     * first.
     */
    private var confirmAction: (() -> Unit)? = null

    val _messageDialogState = MutableLiveData(MessageDialogState(show = false))
    val messageDialogState: LiveData<MessageDialogState> = _messageDialogState

    /** Shows the "are you sure" dialog; action runs only when the user confirms. */
    fun askConfirmation(action: () -> Unit) {
        confirmAction = action
        _showConfirmDialog.value = true
    }

    fun processConfirmation(confirmed: Boolean) {
        // The action is cleared before it runs, so each confirmation runs it at most once, and a
        // refusal discards it.
        val action = confirmAction
        confirmAction = null
        if (confirmed) action?.invoke()
    }

    /** Flips the selection of one observation (the leading icon of a row, a long press). */
    fun toggleSelection(id: Int) {
        val ids = _selectedIds.value
        // Assigning a new list makes the StateFlow emit; for example, [2, 5] with id 5 gives [2],
        // and with id 7 gives [2, 5, 7].
        _selectedIds.value = if (ids.contains(id)) ids - id else ids + id
    }

    /**
     * Deletes the selected observations; the message that follows offers to undo it. The
     * observations are kept until then, so that undo can put them back.
     */
    fun deleteSelectedObservations() {
        val ids = currentSelectedIds()
        // The deleted observations are taken from the unfiltered list before the coroutine starts,
        // so undoDelete still has them afterwards; DeleteSelectionCoroutine is then constructed
        // inside viewModelScope with this view model.
        deletedObservations = observationListFlow.value.filter { ids.contains(it.id) }
        viewModelScope.launch {
            DeleteSelectionCoroutine(this@MainViewModel)
        }
    }

    /** Puts back what the last delete removed: the deleted selection, or the one observation. */
    fun undoDelete() {
        // Falls back to selectedObservation when no selection delete is pending. The pending list
        // is cleared at once, so a second undo does not restore the same selection again.
        val restore = deletedObservations.ifEmpty { listOfNotNull(selectedObservation) }
        deletedObservations = emptyList()
        viewModelScope.launch {
            // Observations are restored one after another in one coroutine. Each is set as
            // selectedObservation before undoDeleteObservation runs, so selectedObservation ends
            // as the last one restored.
            for (observation in restore) {
                selectedObservation = observation
                UndoDeleteObservationCoroutine(this@MainViewModel).undoDeleteObservation()
            }
        }
    }

    companion object
}
