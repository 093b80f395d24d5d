package nl.bravavia.viewmodels

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.common.BaseViewModel
import app.repository.Repository
import app.repository.saveObservationJob
import com.google.android.gms.maps.model.LatLng
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.common.ColorCodeLookup
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas
import observation.rules.ObservationRules

/**
 * The observation being entered or edited on the observation screen. The observation itself is
 * the repository's current observation; this model holds the screen's lists, its location, its
 * geese objects and the queue of messages and actions that the activity shows.
 */
class ObservationViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {

    /** The app, for getString and the like (AndroidViewModel's getApplication as a property). */
    @get:JvmName("applicationContext")
    val application: Application get() = getApplication()

    /** How a user message is shown (UiEventCollector branches on the ordinal). */
    enum class MessageType { DIALOG, SNACKBAR }

    /** What the activity must do (UiEventCollector branches on the ordinal). */
    enum class ActionType { SETUP_PAGER, CLEAR_FORM, OPEN_READABILITY, ENTER_RING_CODE, CHOOSE_LOCATION, SHOW_DESCRIPTION }

    /**
     * A message for the user. Producers number the type from 1: 1 a dialog, 2 a snackbar.
     * strText, when given, is the message text.
     */
    class UserMessage(
        messageType: Int = 2,
        message: String = "",
        val title: String = "",
        val positiveButton: String = "",
        val negativeButton: String = "",
        val neutralButton: String = "",
        @JvmField val questionType: Int = QUESTION_NONE,
        strText: String? = null,
    ) {
        val messageId: Long = nextId.incrementAndGet()
        val messageType: MessageType = MessageType.entries[messageType - 1]
        val message: String = strText ?: message
    }

    /** An action for the activity. Producers number the type from 1 (1 = set up the pager). */
    class ObservationActivityAction(actionType: Int) {
        val actionId: Long = nextId.incrementAndGet()
        val actionType: ActionType = ActionType.entries[actionType - 1]
    }

    data class ObservationUiState(
        val userMessages: List<UserMessage> = listOf(),
        val actions: List<ObservationActivityAction> = listOf(),
    )

    /** The current observation and flock as one view; both live in the repository. */
    inner class State {
        val observation: Observation get() = repository.currentObservation
        val geeseOas: GeeseOas? get() = repository.currentGeeseOas
    }

    @JvmField val state = State()
    val repo: Repository get() = repository

    /* UI events */
    val mutableUiState = MutableStateFlow(ObservationUiState())
    val uiState: StateFlow<ObservationUiState> = mutableUiState.asStateFlow()

    fun addAction(action: ObservationActivityAction) {
        mutableUiState.update { it.copy(actions = it.actions + action) }
    }

    fun removeAction(actionId: Long) {
        mutableUiState.update { state -> state.copy(actions = state.actions.filterNot { it.actionId == actionId }) }
    }

    fun addUserMessage(message: UserMessage) {
        mutableUiState.update { it.copy(userMessages = it.userMessages + message) }
    }

    /* Species */
    val mutableSpeciesName = MutableLiveData<String>()
    val speciesNameLiveData: LiveData<String> = mutableSpeciesName
    val speciesName: String
        get() = repository.speciesLoader.getCommonNameByCode(repository.currentObservation.speciesCode)

    /* Module (ring scheme) and readability */
    private val mutableModuleCode = MutableLiveData<String>()
    val moduleCodeLiveData: LiveData<String> = mutableModuleCode
    var moduleCode: String = ""
        private set

    /** Module names of the species (filled by setLiveModuleNames). */
    val mutableAddresses = MutableLiveData<List<String>>()
    val addressesLiveData: LiveData<List<String>> = mutableAddresses

    /** Readability names (filled by setLiveReadabilityNames). */
    val mutableOptions = MutableLiveData<List<String>>()
    val optionsLiveData: LiveData<List<String>> = mutableOptions

    /** The result that closes the screen (set by SaveObservationDataCoroutine). */
    val mutableIntent = MutableLiveData<Intent>()
    val intentLiveData: LiveData<Intent> = mutableIntent

    fun setModuleCode(code: String) {
        moduleCode = code
        if (code.isNotEmpty()) {
            repository.currentObservation.moduleCode = code
            PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putString(MODULE_PREF, code).apply()
        }
        mutableModuleCode.value = code
    }

    /** Shows the given module without storing it as the last one used. */
    fun selectModule(code: String) {
        moduleCode = code
        mutableModuleCode.value = code
    }

    /** The module used last. */
    fun loadModuleCode(): String = try {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).getString(MODULE_PREF, "") ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    suspend fun getPreferredModuleCodeForSpecies(): String {
        val code = repository.getPreferredSpeciesModule(repository.currentObservation.speciesCode)
        return code.ifEmpty { loadModuleCode() }
    }

    /* The last saved observation (previous location) */
    @JvmField var observation: Observation? = null

    /** A new rug observation starts from the remarks-free values of the previous one of its species. */
    suspend fun copySomeValuesFromPreviousRugObservation() {
        val previous = repository.observationDao.loadObservation() ?: return
        val current = repository.currentObservation
        if (previous.project == "RUG" && previous.speciesCode == current.speciesCode) {
            current.project = previous.project
            current.projectId = previous.projectId
            current.meadowId = previous.meadowId
        }
    }

    /* Flags */
    var isLocationDirty = false
    var isFirstLoad = false
    var isLocationScreenSkipped = false
    var isSaveInProgress = false

    /* Location */
    var location: Location? = null
        set(value) {
            field = value
            currentLocation = value
        }
    @JvmField var currentLocation: Location? = null
    var latLng: LatLng? = null
    private val mutableLocationDescription = MutableLiveData<String>()
    val locationDescriptionLiveData: LiveData<String> = mutableLocationDescription
    var locationDescription: String
        get() = repository.currentObservation.locationDescription
        set(value) {
            repository.currentObservation.locationDescription = value
            mutableLocationDescription.value = value
        }

    /**
     * Sets the observation's position. Uploaded observations keep theirs; a new position clears
     * the place code of the old one and, unless it comes from the device, asks for the address.
     */
    suspend fun onNewLocationAccepted(newLatLng: LatLng, fromDevice: Boolean): Boolean {
        val obs = repository.currentObservation
        if (obs.isUploaded) return false
        obs.latitude = newLatLng.latitude
        obs.longitude = newLatLng.longitude
        obs.placeCode = ""
        latLng = newLatLng
        if (!fromDevice && obs.locationDescription.isEmpty()) {
            lookupAddress()
        }
        try {
            // Griel place code of the new position (for metal rings)
            repository.updatePlaceCode(obs)
        } catch (e: Exception) {
            Log.e("ObservationViewModel", "place code lookup failed", e)
        }
        ObservationRules.applyObservationRules(obs)
        return true
    }

    private fun lookupAddress() {
        viewModelScope.launch(block = nl.bravavia.coroutines.ObsAddressLookupTask(this))
    }

    /** Puts the first address found for the position into the description. */
    fun applyGeocodedAddress(addresses: List<Address>) {
        val address = addresses.firstOrNull() ?: return
        val parts = listOfNotNull(address.thoroughfare, address.locality ?: address.subAdminArea)
        val text = if (parts.isNotEmpty()) parts.joinToString(", ") else address.getAddressLine(0) ?: ""
        if (text.isNotEmpty()) {
            locationDescription = text
        }
    }

    fun setCalendar(calendar: GregorianCalendar) {
        repository.currentObservation.localDateTime = ColorCodeLookup.formatDateTime(calendar)
    }

    /* Geese */
    var geeseFamily: GeeseFamily? = null
    var geeseGroup: GeeseGroup? = null
    var previousGeeseOas: GeeseOas? = null
    var previousGeeseObservation: Observation? = null

    /**
     * Loads the flock, family and group of a geese observation, and the flock of the previous
     * geese observation of the same day (offered to join). With save, the observation is stored.
     */
    suspend fun setGeeseObjects(save: Boolean) {
        val obs = repository.currentObservation
        if (!obs.isProject1001) return
        if (obs.geeseOasUuid.isNotEmpty() && repository.currentGeeseOas?.geeseOasUuid != obs.geeseOasUuid) {
            repository.getGeeseOas(obs.geeseOasUuid, true, true)?.let { repository.currentGeeseOas = it }
        }
        if (repository.currentGeeseOas == null) {
            val oas = GeeseOas()
            obs.geeseOasUuid = oas.geeseOasUuid
            oas.obsMap[obs.uuid] = obs
            repository.currentGeeseOas = oas
        }
        geeseFamily = if (obs.geeseFamilyUuid.isNotEmpty()) repository.geeseFamilyDao.getFamily(obs.geeseFamilyUuid) else null
        geeseGroup = if (obs.geeseGroupUuid.isNotEmpty()) repository.geeseFamilyDao.getGroup(obs.geeseGroupUuid) else null
        previousGeeseObservation = repository.getPreviousGeeseObservationSameDate()
        previousGeeseOas = previousGeeseObservation?.let {
            if (it.geeseOasUuid.isNotEmpty() && it.geeseOasUuid != obs.geeseOasUuid) repository.getGeeseOas(it.geeseOasUuid) else null
        }
        if (save) {
            repository.currentGeeseOas?.let { repository.saveGeeseOas(it) }
        }
    }

    /** True when the current flock holds other observations than this one. */
    fun hasOtherMembers(): Boolean {
        val oas = repository.currentGeeseOas ?: return false
        return oas.obsMap.keys.any { it != repository.currentObservation.uuid }
    }

    /** Moves the observation into the given flock, or into a new one when null. */
    suspend fun moveObsToNewGeeseOas(geeseOas: GeeseOas?) {
        val obs = repository.currentObservation
        repository.removeCurrentObservationFromGeeseObjects(true)
        geeseFamily = null
        geeseGroup = null
        val target = geeseOas ?: GeeseOas()
        obs.geeseOasUuid = target.geeseOasUuid
        target.obsMap[obs.uuid] = obs
        repository.currentGeeseOas = target
        repository.saveGeeseOas(target)
        if (!obs.isUnsaved) {
            repository.updateObservation(obs)
        }
        previousGeeseOas = if (geeseOas == null) previousGeeseOas else null
    }

    /* Validation and saving */

    /**
     * Checks that the observation can be saved; when not, queues the action that shows what is
     * missing and returns true.
     */
    fun observationDataHasError(): Boolean {
        val obs = repository.currentObservation
        val error = when {
            obs.ringCode.isEmpty() && obs.ringType != "Sample" -> 4
            obs.latitude == 0.0 && obs.longitude == 0.0 && !isLocationDirty -> 5
            else -> 0
        }
        if (error != 0) addAction(ObservationActivityAction(error))
        return error != 0
    }

    /** Stores the current observation (and its flock); a new one gets its database id. */
    suspend fun saveObservation() {
        val obs = repository.currentObservation
        ObservationRules.applyObservationRules(obs)
        if (obs.isProject1001 && repository.currentGeeseOas == null) {
            setGeeseObjects(false)
        }
        val id = repository.saveObservationJob(obs)
        if (obs.isUnsaved) obs.id = id
        repository.currentGeeseOas?.let {
            // the flock keeps the bird as saved; obsNext and copy turn the live object into the next bird
            it.obsMap[obs.uuid] = Json.decodeFromString<Observation>(Json.encodeToString(obs)).also { saved -> saved.id = obs.id }
            repository.saveGeeseOas(it)
        }
        observation = obs
        markUnchanged()
    }

    /**
     * The observation as it stood at the user's first touch since the screen opened, was saved or
     * was copied; null until then, so what the screen sets up by itself meanwhile (the cleared
     * form, a scheme's empty rings, the module spinner's first choice) is no change.
     */
    private var savedSnapshot: String? = null

    fun markUnchanged() {
        savedSnapshot = null
    }

    fun onUserInteraction() {
        if (savedSnapshot == null) savedSnapshot = Json.encodeToString(repository.currentObservation)
    }

    fun hasChanges(): Boolean = savedSnapshot.let { it != null && Json.encodeToString(repository.currentObservation) != it }

    /** Saves the observation when its data is complete (before a geese screen opens). */
    suspend fun checkAndSaveObservation(): Boolean {
        if (observationDataHasError()) return false
        saveObservation()
        return true
    }

    /** Before the family screen opens the observation must be saved. */
    suspend fun askQuestion(): Boolean = checkAndSaveObservation()

    /** The answer to a question dialog. */
    fun askQuestion(questionType: Int, which: Int) {
        if (questionType == QUESTION_SAVE && which == DialogInterface.BUTTON_POSITIVE) {
            viewModelScope.launch(block = SaveObservationDataCoroutine(this))
        }
    }

    /** Starts the next observation: same species, place, time and flock; a new bird. */
    fun obsNext() {
        val obs = repository.currentObservation
        // a new id and uuid; flock kept, family and group cleared
        repository.resetCurrentObservation()
        obs.ringCode = ""
        obs.ringCodeLong = ""
        obs.ringColor = ""
        obs.ringType = ""
        obs.inscription = ""
        obs.metalInscription = ""
        obs.remarks = ""
        obs.readabilityCode = "0"
        obs.sample = null
        geeseFamily = null
        geeseGroup = null
        repository.currentGeeseOas?.obsMap?.set(obs.uuid, obs)
    }

    /** Shows the (next) observation on the screen again. */
    fun reloadObservation() {
        mutableSpeciesName.value = speciesName
        setModuleCode(moduleCode)
        addAction(ObservationActivityAction(2))
        markUnchanged()
    }

    companion object {
        private val nextId = AtomicLong()
        const val MODULE_PREF = "__MODULE_CODE__"
        const val QUESTION_NONE = 0
        const val QUESTION_SAVE = 1
    }
}
