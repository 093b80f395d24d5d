/*
 * Keeps a list of life-history entries, one per observation, downloads each entry's history from
 * the website its observation was uploaded to, and publishes the entry at currentIndex to
 * observers. downloadHistory marks an entry pending and launches a website-specific download in
 * viewModelScope. Each download ends in setDownloadResult, which sets the message, republishes the
 * current entry and calls downloadAdjacent. downloadAdjacent starts any not-started entry at the
 * current position or next to it. The geese website is limited to one download at a time through
 * isGeeseDownloading, and convertGeeseLifeHistory turns its placemarks into map markers.
 */
package nl.bravavia.viewmodels

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.BaseViewModel
import app.common.getNetworkType
import app.common.getStringPref
import app.repository.Repository
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import kotlinx.coroutines.launch
import nl.bravavia.BravaVia
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseKMLRequest
import nl.bravavia.network.geese.models.GeeseXmlPlacemark
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_EXCEPTION
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_GEESE_LOGIN_FAILED
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_INVALID_RESPONSE
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_LOGIN_FAILED
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_NOT_STARTED
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_NO_LIFE_HISTORY
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_NO_NETWORK
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_OBS_DELETED
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_PENDING
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_SUCCESS
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_TIMEOUT
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_UNKNOWN_WEBSITE
import java.net.SocketTimeoutException
import retrofit2.HttpException

class LifeHistoryViewModel(application: Application, repository: Repository) : BaseViewModel(application, repository) {

    /**
     * Records a finished download: it maps the result code to a user-facing message, taking the
     * website name from the entry's observation. Codes with no case of their own fall through to
     * the exception type. It then republishes the entry if it is still the current one, frees the
     * geese slot, and chains to downloadAdjacent, so every completion can start the next waiting
     * neighbour.
     */
    fun setDownloadResult(lhState: LifeHistory, downloadResult: Int, exception: Exception?) {
        lhState.downloadResult = downloadResult
        val o = lhState.obs
        when (downloadResult) {
            DOWNLOAD_SUCCESS -> lhState.message = ""
            DOWNLOAD_NO_NETWORK -> lhState.message = getApplication<BravaVia>().getString(R.string.no_internet_connection)
            DOWNLOAD_LOGIN_FAILED -> lhState.message = getApplication<BravaVia>().getString(R.string.password_error) + " (" + o.uploadedToSite + ")"
            DOWNLOAD_GEESE_LOGIN_FAILED -> lhState.message = "Geese.org login failed"
            DOWNLOAD_TIMEOUT -> lhState.message = getApplication<BravaVia>().getString(R.string.no_response) + ": " + o.uploadedToSite
            DOWNLOAD_INVALID_RESPONSE -> lhState.message = getApplication<BravaVia>().getString(R.string.invalid_response) + ": " + o.uploadedToSite
            DOWNLOAD_EXCEPTION -> lhState.message = getApplication<BravaVia>().getString(R.string.error_life_history)
            DOWNLOAD_NO_LIFE_HISTORY -> lhState.message = getApplication<BravaVia>().getString(R.string.life_history_not_available)
            DOWNLOAD_OBS_DELETED -> lhState.message = getApplication<BravaVia>().getString(R.string.no_life_history_obs_deleted) + " " + o.uploadedToSite + "?"
            DOWNLOAD_UNKNOWN_WEBSITE -> lhState.message = getApplication<BravaVia>().getString(R.string.unknown_website) + ": " + o.uploadedToSite
            else -> when (exception) {
                null -> lhState.message = getApplication<BravaVia>().getString(R.string.communication_error)
                is HttpException -> when (val code = exception.code()) {
                    404 -> lhState.message = "HTTP error 404: website is down"
                    401 -> lhState.message = getApplication<BravaVia>().getString(R.string.password_error) + " (" + o.uploadedToSite + ")"
                    403 -> lhState.message = getApplication<BravaVia>().getString(R.string.no_life_history_obs_deleted) + " " + o.uploadedToSite + "?"
                    else -> lhState.message = exception.message ?: "Http error: $code"
                }
                is SocketTimeoutException -> {
                    lhState.message = getApplication<BravaVia>().getString(R.string.no_response) + ": " + o.uploadedToSite
                    // For this website only, the timeout text is followed by an extra note that
                    // the life history may be too long.
                    if (o.uploadedToSite == "submit.cr-zalbeto.org") {
                        lhState.message += getApplication<BravaVia>().getString(R.string.life_history_too_long)
                    }
                }
                else -> lhState.message = exception.toString()
            }
        }
        // Entries are matched by observation id, not by object, so a result for an entry the user
        // has already scrolled away from updates the entry without republishing it.
        if (currentIndex in lifeHistories.indices && lifeHistories[currentIndex].obs.id == o.id) {
            publishCurrent()
        }
        // The flag is cleared for any geese result, including failures, so a failed download never
        // blocks later geese downloads.
        if (o.uploadedToSite == "www.geese.org") {
            isGeeseDownloading = false
        }
        // Each finished download starts the next not-started neighbour, so downloads around the
        // current position run one after another without the UI asking again.
        downloadAdjacent()
    }

    /**
     * Only one geese download runs at a time. A skipped entry stays DOWNLOAD_NOT_STARTED, so
     * downloadAdjacent retries it later.
     */
    // The three downloads, one per website.
    private suspend fun getGeeseLifeHistory(dataSet: GeeseDataSet, lhState: LifeHistory) = GetGeeseLifeHistory(this, dataSet, lhState)()
    private suspend fun getCrbLifeHistory(call: String, lhState: LifeHistory) = GetCrbLifeHistoryCoroutine(this, call, lhState)()
    private suspend fun getGrielLifeHistory(call: String, lhState: LifeHistory) = GetGrielLifeHistory(this, call, lhState)()

    /**
     * Starts one entry's download. A geese entry is dropped while another geese download runs and
     * stays not-started, so a later downloadAdjacent picks it up. Every branch ends in
     * setDownloadResult, either directly for no network or an unknown website, or from the
     * launched coroutine.
     */
    fun downloadHistory(lhState: LifeHistory) {
        val isGeese = lhState.obs.uploadedToSite == "www.geese.org"
        if (isGeese) {
            if (isGeeseDownloading) {
                return
            }
            isGeeseDownloading = true
        }
        // The geese slot was already taken above, so the no-network path must go through
        // setDownloadResult to release it.
        if (!getNetworkType(getApplication())) {
            setDownloadResult(lhState, DOWNLOAD_NO_NETWORK, null)
        } else {
            // The pending value keeps downloadAdjacent from starting the same entry again while
            // its coroutine runs.
            lhState.downloadResult = DOWNLOAD_PENDING
            lhState.message = getApplication<BravaVia>().getText(R.string.downloading_life_history).toString()
            if (currentIndex in lifeHistories.indices && lhState == lifeHistories[currentIndex]) {
                publishCurrent()
            }
            val observation = lhState.obs
            when (observation.uploadedToSite) {
                "www.geese.org" -> {
                    val request = GeeseKMLRequest(observation.siteId)
                    val geeseDataSet = GeeseDataSet(geeseKMLRequest = request)
                    viewModelScope.launch {
                        getGeeseLifeHistory(geeseDataSet, lhState)
                    }
                }
                "submit.cr-zalbeto.org", "www.wadertrack.nl" -> {
                    // For example, siteId 123 gives the path "lifehistory/123/?format=json".
                    val call = "lifehistory/" + observation.siteId + "/?format=json"
                    viewModelScope.launch {
                        getCrbLifeHistory(call, lhState)
                    }
                }
                "www.griel.nl", "www.griel.nl (duplicate report)" -> {
                    // The scheme code is the first three characters of the ringing-centre code.
                    // The ring number has its dots, commas and spaces removed, so "12.34" becomes
                    // "1234".
                    val ringPrefix = observation.ringingCentreCode.substring(0, 3)
                    var band = observation.ringCode.replace(".", "").replace(",", "").replace(" ", "")
                    if (observation.speciesCode == 1520 && band.length == 4) {
                        // 4-digit ring codes of this species are sent twice
                        band += band
                    }
                    // The stored username and password are URL-encoded into the query together
                    // with the scheme code and ring number.
                    val user = getStringPref(getApplication(), "__GRIELUSERNAME__")
                    val pass = getStringPref(getApplication(), "__GRIELPASSWORD__")
                    val griel = "GetCaptureHistory?SchemeCode=${Uri.encode(ringPrefix)}&RingNumber=${Uri.encode(band)}&Email=${Uri.encode(user)}&Password=${Uri.encode(pass)}"
                    viewModelScope.launch {
                        getGrielLifeHistory(griel, lhState)
                    }
                }
                else -> setDownloadResult(lhState, DOWNLOAD_UNKNOWN_WEBSITE, null)
            }
        }
    }

    /**
     * Checks the current entry first, then the next and then the previous one, so the current
     * entry gets the single geese slot before its neighbours. The recursion through
     * setDownloadResult ends because each call moves an entry out of the not-started state or
     * leaves a geese entry waiting behind the busy flag.
     */
    fun downloadAdjacent() {
        if (currentIndex >= 0 && lifeHistories[currentIndex].downloadResult == DOWNLOAD_NOT_STARTED) {
            downloadHistory(lifeHistories[currentIndex])
        }
        // The next index is bounds-checked because currentIndex may be the last entry.
        if (currentIndex + 1 >= 0 && currentIndex + 1 < lifeHistories.size && lifeHistories[currentIndex + 1].downloadResult == DOWNLOAD_NOT_STARTED) {
            downloadHistory(lifeHistories[currentIndex + 1])
        }
        if (currentIndex - 1 >= 0 && lifeHistories[currentIndex - 1].downloadResult == DOWNLOAD_NOT_STARTED) {
            downloadHistory(lifeHistories[currentIndex - 1])
        }
    }

    /**
     * Writes through results, which is backed by mutableResults, so the cast holds. Nothing is
     * published while currentIndex is -1 or out of range.
     */
    fun publishCurrent() {
        if (currentIndex in lifeHistories.indices) {
            (results as MutableLiveData<LifeHistory>).value = lifeHistories[currentIndex]
        }
    }

    /**
     * Builds one marker per placemark. A marker on the observation's own date whose position
     * exactly equals the catch site, or the centre of the observation's geese area, sets the
     * observer name. Markers by that observer are then flagged. One malformed placemark aborts the
     * whole conversion with DOWNLOAD_EXCEPTION and leaves the previous marker list in place.
     */
    suspend fun convertGeeseLifeHistory(lifeHistory: LifeHistory, geesePlacemarks: List<GeeseXmlPlacemark>) {
        val lhObs = mutableListOf<LifeHistoryMarker>()
        var myObserverName = ""
        for (placemark in geesePlacemarks) {
            var longitude = 0.0
            var latitude = 0.0
            var date = ""
            var recapture = ""
            var observerName = ""
            var locationName = ""
            var ageCode = ""
            try {
                // coordinates are "longitude,latitude"
                val coordinates = placemark.geeseXmlPoint.coordinates
                // For example, "5.12,52.3" gives longitude 5.12 and latitude 52.3. A string
                // without a comma throws and ends the conversion.
                val comma = coordinates.indexOf(",")
                longitude = coordinates.substring(0, comma).toDouble()
                latitude = coordinates.substring(comma + 1).toDouble()
                for (data in placemark.geeseXmlExtendedData.xmlData) {
                    // Unknown keys are ignored. Age values other than "J" and "A" leave ageCode
                    // empty, and isRecapture is true only when the WHAT value is exactly "R".
                    when (data.name) {
                        "DATUM" -> date = data.value
                        "WAARNEMER" -> observerName = data.value
                        "WHAT" -> recapture = data.value
                        "LOCATIE" -> locationName = data.value
                        "LEEFTIJD" -> when (data.value) {
                            "J" -> ageCode = "juv"
                            "A" -> ageCode = "ad"
                        }
                    }
                }
            } catch (ex: Exception) {
                // The method returns here without a second result, because setDownloadResult has
                // already published the failure and released the geese slot.
                Log.e("LifeHistoryViewModel", "convertGeeseLifeHistory exception: $ex")
                setDownloadResult(lifeHistory, DOWNLOAD_EXCEPTION, null)
                return
            }
            // LatLng takes latitude first, the reverse of the coordinate string.
            val lhMarker = LifeHistoryMarker(date, LatLng(latitude, longitude), locationName, observerName, recapture == "R", ageCode)
            Log.d("LifeHistoryViewModel", "life history current date = $date")
            // Dates are compared as plain strings, and coordinates with exact double equality.
            // When several placemarks match, the last one sets the observer name.
            if (date == lifeHistory.obs.date) {
                // If life history observation lat,lon equals catching site, store observer name.
                if (latitude == lifeHistory.obs.latitude && longitude == lifeHistory.obs.longitude) {
                    myObserverName = observerName
                    lifeHistory.message = "myObserverName at date $date set to: $myObserverName\n"
                }
                // If life history observation lat,lon equals oas centre, store observer name.
                else if (lifeHistory.obs.geeseOasUuid.isNotEmpty()) {
                    val oas = repository.getGeeseOas(lifeHistory.obs.geeseOasUuid)
                    if (oas != null) {
                        // The area centre is compared only when the position did not equal the
                        // catch site.
                        val oasLatLng = oas.getCenterLatLng(-10)
                        if (oasLatLng != null && oasLatLng.latitude == latitude && oasLatLng.longitude == longitude) {
                            myObserverName = observerName
                            lifeHistory.message = "myObserverName at date $date set to: $myObserverName\n"
                        }
                    }
                }
            }
            lhObs.add(lhMarker)
        }
        // Mark the entries whose observer is the stored observer name
        for (lhMarker in lhObs) lhMarker.isObserverMatch = myObserverName == lhMarker.observerName
        // The old list is replaced as a whole, never added to.
        lifeHistory.lhObsList = lhObs
        // An empty placemark list is reported as a deleted observation, not as a success.
        if (lifeHistory.lhObsList.isNotEmpty()) setDownloadResult(lifeHistory, DOWNLOAD_SUCCESS, null)
        else setDownloadResult(lifeHistory, DOWNLOAD_OBS_DELETED, null)
    }

    companion object

    /**
     * Map cluster item for one life-history sighting: the cluster shows the date as title and the
     * observer as snippet.
     */
    class LifeHistoryMarker(
            val date: String, val location: LatLng, val locationName: String,
            val observerName: String, val isRecapture: Boolean, val ageCode: String = "", var isObserverMatch: Boolean = false
    ) : ClusterItem {

        override fun getPosition(): LatLng {
            return location
        }

        override fun getTitle(): String? {
            return date
        }

        override fun getSnippet(): String {
            return observerName
        }

        /**
         * Returning null leaves the z-order to the clustering library's default.
         */
        override fun getZIndex(): Float? = null

        /** The place name under its other name. */
        val placeName: String get() = locationName
    }

    /**
     * Mutable download state for one observation. downloadResult holds one of the companion codes
     * and message holds the text shown for it.
     */
    class LifeHistory(val obs: Observation) {
        var lhObsList: MutableList<LifeHistoryMarker> = mutableListOf()
        var downloadResult = DOWNLOAD_NOT_STARTED
        var message = "Not downloaded yet"

        /** The observation and the markers under their other names. */
        val observation: Observation get() = obs
        var entries: MutableList<LifeHistoryMarker>
            get() = lhObsList
            set(value) { lhObsList = value }

        /**
         * The hash combines all four fields with the usual 31 multiplier, so it changes whenever
         * downloadResult, message or the marker list change during a download.
         */
        override fun hashCode(): Int {
            return 31 * (31 * (31 * obs.hashCode() + lhObsList.hashCode()) + downloadResult.hashCode()) + message.hashCode()
        }

        /**
         * Equality is by content of all four fields, matching hashCode, not by identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LifeHistory) {
                return false
            }
            val lhState = other
            if (obs != lhState.obs) {
                return false
            }
            if (lhObsList != lhState.lhObsList) {
                return false
            }
            if (downloadResult != lhState.downloadResult) {
                return false
            }
            return message == lhState.message
        }

        override fun toString(): String {
            return "LifeHistory(obs=$obs, lhObsList=$lhObsList, downloadResult=$downloadResult, message=$message)"
        }

        companion object {
            /**
             * Negative values mark entries with no outcome yet. Not-started entries are picked up
             * by downloadAdjacent; pending ones are left alone.
             */
            const val DOWNLOAD_NOT_STARTED = -1
            const val DOWNLOAD_SUCCESS = 0
            const val DOWNLOAD_NO_NETWORK = 1
            const val DOWNLOAD_LOGIN_FAILED = 2
            const val DOWNLOAD_TIMEOUT = 3
            const val DOWNLOAD_INVALID_RESPONSE = 4
            const val DOWNLOAD_EXCEPTION = 5
            const val DOWNLOAD_NO_LIFE_HISTORY = 6
            const val DOWNLOAD_OBS_DELETED = 9
            const val DOWNLOAD_GEESE_LOGIN_FAILED = 10
            const val DOWNLOAD_UNKNOWN_WEBSITE = 11
            const val DOWNLOAD_PENDING = -2
        }
    }

    /**
     * Only publishCurrent writes to this, through the cast of results.
     */
    private val mutableResults: MutableLiveData<LifeHistory> = MutableLiveData()
    val results: LiveData<LifeHistory> = mutableResults
    /**
     * Filled by the caller; every index test in this class is against this list.
     */
    val lifeHistories = mutableListOf<LifeHistory>()
    /**
     * -1 means no entry is selected, and publishing and adjacent downloads skip it.
     */
    @JvmField var currentIndex = -1
    /**
     * Set by downloadHistory and cleared only in setDownloadResult, so each geese download must
     * end there.
     */
    private var isGeeseDownloading = false

}
