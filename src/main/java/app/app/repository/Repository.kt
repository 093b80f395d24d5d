/*
 * Sits between the app's screens, the local observation and geese tables, and the SpotFinder,
 * Griel, Geese and CRB remote data sources. The observation being edited and its geese OAS live in
 * mutable fields. setCurrentObservation loads them, resetCurrentObservation turns them into a new
 * observation, and the geese removal methods unlink them. Each upload path reads observations from
 * the DAO, converts them to the service's format, sends them, and then marks in the database what
 * the service accepted. Flags set around the CRB and Griel calls feed isUploading. Most database
 * writes run inside withContext(scope.coroutineContext), so they use the context of the scope
 * passed in.
 */
package app.repository

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import app.common.AppUtils
import app.common.SqlOperator
import nl.bravavia.crb.CrbDataSource
import app.observations.FavAreaDao
import app.observations.FavSpeciesDao
import app.observations.GeeseDao
import app.observations.ObservationDao
import dao.PreferredModuleDao
import dao.ProjectVariableDao
import app.bravavia.db.BravaViaDatabase2
import nl.bravavia.geese.GeeseDataSource
import nl.bravavia.griel.GrielDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.zalbeto.model.FavArea
import app.zalbeto.model.ProjectVariable
import app.zalbeto.model.RingCode
import app.zalbeto.model.Species
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.network.crb.models.CrbMeasurement
import nl.bravavia.network.crb.models.CrbMeasurements
import nl.bravavia.network.crb.models.CrbUploadMeasurementsResult
import nl.bravavia.network.geese.models.GeeseData
import nl.bravavia.network.geese.models.GeeseDataSet
import nl.bravavia.network.geese.models.GeeseParent
import nl.bravavia.network.geese.models.GeeseResponseObs
import nl.bravavia.network.griel.models.GrielObsList
import nl.bravavia.network.griel.models.GrielResponse
import nl.bravavia.network.griel.models.GrielUploadResult
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import nl.bravavia.viewmodels.MainViewModel
import preferences.PreferencesProvider
import observation.rules.ObservationRules
import nl.bravavia.spotfinder.SpotFinderDataSource
import java.util.GregorianCalendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow

/**
 * Manages data from remote and local data source
 * and save it to local database
 */
class Repository(
    val application: Application,
    val scope: CoroutineScope,
    val spotFinderApi: SpotFinderDataSource,
    val grielApi: GrielDataSource,
    val geeseApi: GeeseDataSource,
    val crbApi: CrbDataSource,
    val observationDao: ObservationDao,
    private val favAreaDao: FavAreaDao,
    val speciesDao: FavSpeciesDao,
    val projectVariableDao: PreferredModuleDao,
    private val projectDao: ProjectVariableDao,
    val geeseFamilyDao: GeeseDao
) {
    /**
     * One shared database instance used to read the species list and to convert observations for
     * Griel; the db and bravaViaDB properties return this same object.
     */
    val speciesLoader: BravaViaDatabase2 = BravaViaDatabase2.getInstance(application)
    /**
     * These flags are true only while the matching upload call runs and back to false when it
     * returns normally; isUploading combines three of them.
     */
    var uploadingCrb = false
    var grielUploading = false
    var spotFinderUploading = false
    internal var geeseUploading = false

    /** An upload to CRB, Griel or Geese is running. */
    val isUploading: Boolean get() = uploadingCrb || grielUploading || geeseUploading
    /** Nothing downloads in the background; life histories and SpotFinder queries run in view models. */
    val isDownloading: Boolean get() = false
    /** The SpotFinder exchange is running. */
    val isSyncing: Boolean get() = spotFinderUploading

    /** The Griel place code of an M or ELSA observation, saved when the website knows one. */
    suspend fun downloadGrielPlaceCodes(observation: Observation) {
        // updatePlaceCode leaves placeCode as it was for ring types other than M and ELSA, so an
        // observation that already had a code is saved again here.
        updatePlaceCode(observation)
        // For M and ELSA observations the code is cleared first, so an empty result (no network,
        // no answer or an empty code) writes nothing.
        if (observation.placeCode.isNotEmpty()) {
            saveObservation(observation)
        }
    }

    /**
     * One-off upload of the family data of geese observations uploaded before families were kept
     * in OAS records: each one (known to the geese website by its bird id) goes as an OAS of its
     * own holding one family. True when every OAS got an answer.
     */
    suspend fun uploadGeeseOldFamilies(): Boolean {
        // Each observation becomes its own OAS, and copy replaces that OAS's families with exactly
        // one, built by createGeeseFamily.
        val arrGeeseOas = ArrayList<nl.bravavia.network.geese.models.GeeseOas>()
        for (observation in observationDao.getGeeseFamiliesForUpload()) {
            arrGeeseOas.add(nl.bravavia.network.geese.models.GeeseOas.fromObservation(observation)
                .copy(families = listOf(createGeeseFamily(observation))))
        }
        // Returns false as soon as one OAS gets no response at all, and OAS entries after it in
        // the list are not sent.
        return uploadGeeseOas(arrGeeseOas)
    }

    //region Variables / States
    var currentObservation = Observation()
    var observations = listOf<Observation>()
    var mainViewState = MainViewModel.QueryParameters()

    var selectedObservation: Observation? = null
    // geese oas of the current observation
    var currentGeeseOas: GeeseOas? = null
    /** The current observation under the names the observation screen's callers use. */
    val observation: Observation get() = currentObservation
    val observationHolder: Observation get() = currentObservation

    /**
     * Progress is written to this mutable flow; observationStateFlow on the next line exposes the
     * same flow read-only.
     */
    val observationState: MutableStateFlow<nl.bravavia.viewmodels.UploadViewModel.UploadProgress?> = MutableStateFlow(null)
    val observationStateFlow: StateFlow<nl.bravavia.viewmodels.UploadViewModel.UploadProgress?> = observationState
    //endregion

    suspend fun setProjectVariables(projectNumber: Int, variables: ArrayList<Int>) {
        // replace the stored variables of this project
        projectDao.deleteProjectVariables(projectNumber)
        // Deletion runs before the inserts, so an empty list leaves the project with no stored
        // variables, and a value repeated in the list is inserted once per occurrence.
        for (variable in variables) {
            projectDao.insert(ProjectVariable(projectNumber, variable))
        }
    }

    /**
     * Updates only the stored observation with this uuid; if none exists nothing happens. Clearing
     * partnerUuid to empty keeps the old partnerCode.
     */
    suspend fun updatePartnerObservation(uuid: String, partnerUuid: String, partnerCode: String) {
        Log.d("Repository", "updatePartnerObservation(" + uuid + "," + partnerUuid + "," + partnerCode + ")")
        val partnerObservation = observationDao.getObservationByUuid(uuid)
        if (partnerObservation != null) {
            partnerObservation.partnerUuid = partnerUuid
            if (partnerUuid.isNotEmpty()) {
                // The partner's code becomes "1" only when "M" is passed; any other value,
                // including empty, gives "2". createGeeseFamily reads "1" back as "MET".
                partnerObservation.partnerCode =
                    if ("M".equals(partnerCode)) "1" else "2"
            }
            observationDao.update(partnerObservation)
        }
    }

    /**
     * Sends each OAS in its own request, wrapped as a one-element list inside GeeseData, so one
     * failure does not affect what was already sent.
     */
    suspend fun uploadGeeseOas(arrGeeseOas: ArrayList<nl.bravavia.network.geese.models.GeeseOas>): Boolean {
        val logMsg = "Now start http upload for ${arrGeeseOas.size} oas"
        Log.d("Repository", logMsg)

        for (geeseOas in arrGeeseOas) {
            val arrOas = ArrayList<nl.bravavia.network.geese.models.GeeseOas>()
            arrOas.add(geeseOas)
            val families = geeseOas.families?.size
            Log.d("Repository", "Now start http upload for oas with $families families")
            val geeseDataSet = GeeseDataSet(GeeseData(arrOas))
            val response = geeseApi.upload(geeseDataSet)
            // A response with a non-ok status still counts as answered; only a missing response
            // object makes the method return false.
            response.geeseResponse?.let { geeseResponse ->
                // a status other than ok is logged, the other oas's are still uploaded
                if (geeseResponse.status != "ok") {
                    Log.e("Repository", "error: geeseResponse.status: ${geeseResponse.status}")
                }
            } ?: run {
                // no response at all, stop uploading
                Log.e("Repository", "error: geeseUploadResult.exception: ${response.e}")
                // This return leaves uploadGeeseOas itself, because run is inline, so the for loop
                // stops here.
                return false
            }
        }
        return true
    }

    /**
     * Builds a family with two parent entries. The first carries the observation's siteId as geese
     * bird id and its sex; the second carries only the partner status. The family gets a fresh
     * random uuid.
     */
    fun createGeeseFamily(observation: Observation): nl.bravavia.network.geese.models.GeeseFamily {
        // Example: partnerCode "1" gives "MET"; "2", empty or anything else gives "MP".
        val org = if (observation.partnerCode == "1") "MET" else "MP"
        val gcr = observation.siteId
        // An empty sex code is sent as null rather than as an empty string, and a negative chicks
        // count below is sent as null too.
        val gender = observation.sexCode.ifEmpty { null }

        val arrGeeseParent = ArrayList<GeeseParent>()
        arrGeeseParent.add(GeeseParent(geeseBirdId = gcr, sex = gender))
        arrGeeseParent.add(GeeseParent(partnerStatus = org))

        val newFamily = nl.bravavia.network.geese.models.GeeseFamily(
            geeseFamilyUuid = UUID.randomUUID().toString(),
            parents = arrGeeseParent,
            chicks = if (observation.chicks >= 0) observation.chicks else null,
        )

        return newFamily
    }

    /**
     * Builds a query over speciesCode, ringColor and ringCode with null values, and adds an
     * uploadedToSite condition only when the argument is not null.
     */
    suspend fun getObservations(uploadedToSite: Boolean? = null): List<Observation> {
        val columns = arrayListOf("speciesCode", "ringColor", "ringCode")
        val operators = arrayListOf(SqlOperator.EQUAL, SqlOperator.EQUAL, SqlOperator.LIKE)
        val values = arrayListOf<Any?>(null, null, null)
        if (uploadedToSite != null) {
            columns.add("uploadedToSite")
            // True selects rows whose uploadedToSite differs from the empty value (sent to a
            // site), false selects rows where it equals it; null adds no condition.
            if (uploadedToSite) {
                operators.add(SqlOperator.NOT_EQUAL)
            } else {
                operators.add(SqlOperator.EQUAL)
            }
            values.add("")
        }
        // Newest observations come first; ROWID DESC breaks ties between rows with the same
        // localDateTime, so the latest inserted comes first.
        val query = AppUtils.buildQuery(
            columns.toTypedArray(),
            operators.toTypedArray(),
            values.toTypedArray(),
            "localDateTime DESC, ROWID DESC"
        )
        return observationDao.getObservationsByQuery(query)
    }

    /**
     * Returns the Long that geeseFamilyDao.saveOas gives back, unchanged.
     */
    suspend fun saveGeeseOas(geeseOas: GeeseOas): Long {
        return withContext(scope.coroutineContext) {
            geeseFamilyDao.saveOas(geeseOas)
        }
    }

    //region Current Observation
    suspend fun setCurrentObservation(id: Int): Boolean {
        // Id 0 means a new observation: a blank Observation with no OAS, and the call always
        // succeeds.
        if (id == 0) {
            // new observation
            currentObservation = Observation()
            currentGeeseOas = null
            return true
        } else {
            val observation = observationDao.getById(id)
            if (observation != null) {
                currentObservation = observation
                // getGeeseOas with its defaults loads the OAS together with its observations, but
                // not its families or groups; an empty geeseOasUuid gives null.
                currentGeeseOas = getGeeseOas(observation.geeseOasUuid)
                return true
            }
        }
        // Reached only when no row has this id; currentObservation and currentGeeseOas then keep
        // their previous values.
        return false
    }

    /**
     * Keeps every other field of the current observation so it serves as a template for the next
     * one. It gives it id 0 and a new uuid, and clears upload, partner, family and group links.
     */
    fun resetCurrentObservation() {
        // new observation
        val isDownLoadedObservation = currentObservation.isUploaded

        currentObservation.id = 0
        currentObservation.uuid = UUID.randomUUID().toString()
        currentObservation.uploadedToSite = ""
        currentObservation.siteId = -1
        currentObservation.spotFinderUploaded = false
        currentObservation.crbMeasurementsUploaded = false

        // no partner yet
        currentObservation.partnerUuid = ""
        currentObservation.partnerCode = ""
        currentObservation.reported = false

        // no family/group
        currentObservation.geeseFamilyUuid = ""  // no family
        currentObservation.geeseGroupUuid = ""
        // Only when the observation was uploaded, according to isUploaded, is its OAS link
        // dropped; otherwise the new observation stays in the same OAS as the one it was copied
        // from.
        if (isDownLoadedObservation) {
            // reset the oas UUID
            currentObservation.geeseOasUuid = ""
            currentGeeseOas = null
        }
    }
    //endregion

    /**
     *  Get complete list of species, favorites marked
     */
    suspend fun getCompleteSpeciesList(): List<Species> {
        // When no favourites are stored, the defaults are inserted and read again, so a user who
        // removed every favourite gets the defaults back on the next call.
        var favCodes = speciesDao.getFavoriteCodes()
        if (favCodes.isEmpty()) {
            speciesDao.insertDefaults()
            favCodes = speciesDao.getFavoriteCodes()
        }
        val completeSpeciesList = speciesLoader.getCompleteSpeciesList().toMutableList()
        // A list iterator lets each favourite be replaced in place by a copy with favorite set to
        // true; other species are returned as loaded.
        val iterator = completeSpeciesList.listIterator()
        while (iterator.hasNext()) {
            val spec = iterator.next()
            if (favCodes.contains(spec.code)) {
                iterator.set(Species.withFavorite(spec, favorite = true))
            }
        }
        return completeSpeciesList
    }

    suspend fun getGrielObservationsForUpload(): MutableList<Observation> {
        val arr = observationDao.getGrielObservationsForUpload()
        // Only logs date, ringing centre and ring code of each candidate; the DAO's list is
        // returned unchanged.
        for (x in arr) {
            Log.d(
                "Repository", "getGrielObservationsForUpload: " + x.localDateTime + ", " + x.ringingCentreCode +
                        " " + x.ringCode
            )
        }
        return arr
    }

    /**
     * Returns the stored favourite area nearest the point only if it lies within 500 metres,
     * otherwise null.
     */
    suspend fun getNearestFavAreaFromLocation(locRequested: LatLng): FavArea? {
        val homeLat = locRequested.latitude
        val homeLng = locRequested.longitude
        // The squared cosine of the latitude goes to the DAO with the point. Example: at 60
        // degrees cos is 0.5, so the value is 0.25; at the equator it is 1.
        val rcosdlong = cos(Math.toRadians(homeLat)).pow(2.0);
        // The DAO picks one candidate; the true distance below decides whether it is accepted.
        val favArea = favAreaDao.getFavAreaNear(homeLat, homeLng, rcosdlong)
        if (favArea != null) {
            // test really near
            val locFavArea = Location("favArea")
            locFavArea.latitude = favArea.latitude
            locFavArea.longitude = favArea.longitude
            val locObservation = Location("Observation")
            locObservation.latitude = homeLat
            locObservation.longitude = homeLng

            // Location.distanceTo gives metres on the Earth's surface, so the check below is a 500
            // metre radius.
            val distance = locObservation.distanceTo(locFavArea)
            if (distance < 500.0f) {
                return favArea
            }
        }
        return null
    }

    /**
     * Upload CRB measurements
     */
    suspend fun uploadCrbMeasurements(arrCrbMeasurements: List<CrbMeasurement>): CrbUploadMeasurementsResult {
        // The flag is set for the length of the suspend call, so isUploading reads true while CRB
        // is being contacted.
        uploadingCrb = true
        val crbUploadResult = crbApi.upload(arrCrbMeasurements)
        uploadingCrb = false
        return (crbUploadResult)
    }

    suspend fun uploadGrielObservations(arrGriel: List<Observation>, user: String, password: String)
        : GrielUploadResult
    {
        grielUploading = true
        // The user name and password go into the converted list itself, and species data comes
        // from speciesLoader.
        val grielList = GrielObsList.fromObservationList(arrGriel, user, password, speciesLoader)
        val griel = grielApi.upload(grielList)

        val grielResponse = griel.grielResponse
        // successCount is only filled when the response has entries and the first entry's message
        // contains neither of the two phrases; in every other case the result is returned as the
        // API gave it.
        if (grielResponse != null && grielResponse.arrGrielResponseObs.isNotEmpty()) {
            if (!grielResponse.arrGrielResponseObs[0].message.contains("Login mislukt") &&
                !grielResponse.arrGrielResponseObs[0].message.contains("tuinproject"))
            {
                griel.successCount = processGrielResponse(grielResponse)
            }
        }
        grielUploading = false
        return griel
    }

    /**
     * Returns how many observations were marked uploaded to Griel. This can be fewer than the
     * number of successful entries, because entries without an id are skipped.
     */
    private suspend fun processGrielResponse(grielResponse: GrielResponse): Int {
        // update database, remember what has been uploaded
        var successCount = 0
        for (obs in grielResponse.arrGrielResponseObs) {
            // An entry whose message contains this phrase is treated like a success, so it is
            // marked uploaded as well and is not offered again.
            if (obs.succeeded || obs.message.contains("eerder gemeld")) {
                val id = obs.id
                if (id != null) {
                    // The id reported back is converted to Int and used as the local observation
                    // id; the site name and -2 are stored with the mark.
                    observationDao.markUploaded(id.toInt(), "www.griel.nl", -2)
                    successCount += 1
                }
            }
        }
        return successCount
    }

    /**
     * Sends observations not yet on SpotFinder, only when the __SPOTFINDER__ preference is "Y".
     * With wholeHistory it runs at most once per day and sends only observations dated before
     * today.
     */
    suspend fun uploadSpotFinderObservations(wholeHistory: Boolean) {
        withContext(scope.coroutineContext) {
            val preferences = PreferencesProvider.get(application)

            var spotFinder = ""
            try {
                val field = "__SPOTFINDER__"
                // A failing preference read is printed and leaves spotFinder empty, which then
                // ends the method like a "N".
                spotFinder = preferences.getString(field, "") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var skipToday = false
            if (spotFinder != "Y") {
                // no uploading, exit
                return@withContext
            } else {
                if (wholeHistory) {
                    // only one upload per day
                    try {
                        // Compares the stored upload date with the first ten characters of the
                        // current timestamp, the same slice written at the end of the method.
                        skipToday = preferences.getString(
                            "__SPOT_FINDER_UPLOAD_DATE__",
                            ""
                        ) == AppUtils.currentTimestamp().substring(0, 10)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (skipToday) {
                        // This return and the one above leave before the upload date is written,
                        // so only runs that get past both checks update it.
                        return@withContext  // if today already uploaded, then return
                    }
                }
            }

            // get all observations not yet uploaded to SpotFinder
            val arr: List<Observation> = observationDao.getSpotFinderObservationsForUpload()
            val arrSpotFinderObservations = ArrayList<SpotFinderObservation>()
            // The UTC date, the one the marking statement compares with (DATE('now')), so that
            // what is sent and what is marked uploaded are the same observations.
            var todayStr: String = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()
            for (observation in arr) {
                // The string comparison works as a date order because LocalDate.toString gives
                // year-month-day with fixed widths. Without wholeHistory every returned
                // observation is sent, including today's.
                if (!wholeHistory || observation.date.compareTo(todayStr) < 0) {
                    arrSpotFinderObservations.add(SpotFinderObservation.fromObservation(observation))
                }
            }
            // An empty list means no request is made, but the upload date below is still stored.
            if (arrSpotFinderObservations.isNotEmpty()) {
                val spotFinderUploadResult = spotFinderApi.upload(arrSpotFinderObservations)
                val spotFinderResponse = spotFinderUploadResult.spotFinderResponse
                // A missing response marks nothing, so the same observations are offered on the
                // next run.
                if (spotFinderResponse == null) {
                    // no response, mogen we nog wel eens mee proberen
                    Log.e("Repository", "uploadSpotFinderObservations error: ${spotFinderUploadResult.e}")
                } else {
                    if (spotFinderResponse.status != "OK") {
                        Log.d(
                            "Repository",
                            "spotFinderResponse: " + spotFinderResponse.status
                        )
                    } else {
                        // The wholeHistory run marks through markSpotFinderUploaded, matching the
                        // before-today filter above; the other run marks through
                        // markAllSpotFinderUploaded.
                        if (wholeHistory) {
                            observationDao.markSpotFinderUploaded()
                        } else {
                            observationDao.markAllSpotFinderUploaded()
                        }
                    }
                }
            }
            // update any case one upload per day
            val editor = PreferencesProvider.get(application).edit()
            // Written after a failed or empty upload as well, so a wholeHistory run is not retried
            // the same day.
            editor.putString("__SPOT_FINDER_UPLOAD_DATE__", AppUtils.currentTimestamp().substring(0, 10))
            editor.apply()
        }
    }

    /**
     * Builds one CrbMeasurements per observation from getAllForCrb. Observations that yield no
     * measurements are marked CRB uploaded instead of being sent, so they are not selected again.
     */
    suspend fun getCrbMeasurementsListForUpload(
    ): List<CrbMeasurements> {
        val arrObservation: List<Observation> = observationDao.getAllForCrb()
        Log.d("Repository", "getCrbMeasurementsListForUpload size: ${arrObservation.size}")

        val arrCrbMeasurementsList = ArrayList<CrbMeasurements>()
        // Caches the variables of the last project seen; the list is only read again when
        // projectNumber changes between consecutive observations.
        var currentTeam = -1
        var g_partnerByCrb: List<Int> = ArrayList<Int>()
        for (m_i in arrObservation) {
            // project variables are only fetched again when the project changes
            val observationTeam = m_i.projectNumber
            if (observationTeam != currentTeam) {
                // projectNumber is passed to getProjectVariables, whose parameter is named
                // speciesCode; for 1002 that call may insert defaults first.
                val projectVariables = getProjectVariables(observationTeam)
                currentTeam = observationTeam
                g_partnerByCrb = projectVariables.filterNotNull()
            }

            // project variable 21: the partner's ring code is included
            var partnerRingCode = ""
            // The partner is looked up by uuid; a missing partner or an empty partnerUuid gives an
            // empty partner ring code.
            if (g_partnerByCrb.contains(21) && m_i.partnerUuid.isNotEmpty()) {
                partnerRingCode = observationDao.getObservationByUuid(m_i.partnerUuid)?.ringCode ?: ""
            }
            val m: CrbMeasurements = CrbMeasurements.fromObservation(
                m_i,
                partnerRingCode,
                g_partnerByCrb
            )
            if (m.mList.isNotEmpty()) {
                arrCrbMeasurementsList.add(m)
            } else {
                // Marked by siteId, not by id.
                observationDao.markCrbUploaded(m_i.siteId)
            }
        }
        Log.d("Repository", "return crbMeasurementsList size: ${arrCrbMeasurementsList.size}")
        return arrCrbMeasurementsList
    }

    /**
     * Get a single goose OAS using the supplied OAS uuid.
     *
     * @param withObservations Get all observations for this Oas
     * @param withGroupsAndFamilies Get all GeeseGroups and GeeseFamilies for this Oas
     */
    suspend fun getGeeseOas(oasUuid: String, withObservations: Boolean = true, withGroupsAndFamilies: Boolean = false): GeeseOas? {
        // An empty uuid never reaches the DAO, and an uuid with no stored OAS also gives null.
        if (oasUuid.isEmpty()) return null

        var geeseOas = geeseFamilyDao.getOasByUuid(oasUuid) ?: return null

        if (withObservations) {
            // Observations are loaded by default, and includeFamiliesAndGroupsInGeeseOas depends
            // on them: without observations it finds no families.
            geeseOas.observations = getObservationsForOas(geeseOas.geeseOasUuid)
        }
        if (withGroupsAndFamilies) {
            geeseOas = includeFamiliesAndGroupsInGeeseOas(geeseOas)
        }

        return geeseOas
    }

    /**
     * Fills geeseFamilies and geeseGroups on the passed object and returns that same object.
     */
    suspend fun includeFamiliesAndGroupsInGeeseOas(geeseOas: GeeseOas): GeeseOas {
        // get families for oas, by the family uuids of its observations
        val arrGeeseFamily = ArrayList<GeeseFamily>()
        val geeseFamilyUuids = ArrayList<String>()
        for (ij in geeseOas.observations) {
            if (ij.geeseFamilyUuid.isNotEmpty()) {
                geeseFamilyUuids.add(ij.geeseFamilyUuid)
            }
        }
        // distinct() fetches each family once, even when several observations share it.
        for (familyUuid in geeseFamilyUuids.distinct()) {
            val geeseFamily = geeseFamilyDao.getFamily(familyUuid)
            if (geeseFamily != null) {
                // A family with no member uuids left is not attached, and neither is a group
                // without members below.
                if (geeseFamily.allMemberUuids.isNotEmpty()) {
                    arrGeeseFamily.add(geeseFamily)
                }
            }
        }
        geeseOas.geeseFamilies = arrGeeseFamily

        // find the Groups
        val arrGeeseGroups = ArrayList<GeeseGroup>()
        for (groupUuid in geeseOas.geeseGroupUuids()) {
            val geeseGroup = geeseFamilyDao.getGroup(groupUuid)
            if (geeseGroup != null) {
                if (geeseGroup.members.isNotEmpty()) {     // and test group has members
                    arrGeeseGroups.add(geeseGroup)
                }
            }
        }
        geeseOas.geeseGroups = arrGeeseGroups

        return geeseOas
    }

    suspend fun getObservationsForOas(geeseOasUuid: String): MutableList<Observation> {
        val observations = observationDao.getObservationsForOas(geeseOasUuid)
        return observations
    }

    /**
     * Filters getObservationsForCrb down to candidates whose full ring code parses as a valid
     * RingCode. A '?' in the ring code excludes an observation unless its species code is 4500.
     */
    suspend fun getObservationListForCrbUpload(): List<Observation> {
        val arrAll: MutableList<Observation> = observationDao.getObservationsForCrb()
        var arrCrb: MutableList<Observation> = ArrayList<Observation>()

        // have another look, are ringCodes ok?
        for (m in arrAll) {
            // observations with '?' in the ring code are excluded, except species 4500
            if (m.speciesCode == 4500 || !m.ringCode.contains("?")) {
                Log.d("Repository", "getObservationListForCrbUpload check this candidate")
                // ringCodeLong is parsed, not ringCode; an invalid parse drops the observation.
                val ringCode = RingCode(m.ringCodeLong)
                if (ringCode.valid) {
                    // Only use the ones without any ring that has an empty prefix
                    var containsWithPrefix = false
                    // Despite its name, containsWithPrefix becomes true when a ring's prefix is
                    // empty; one such ring is enough to reject the observation.
                    for (jkl in ringCode.btoRings) {
                        if (jkl.prefix.isEmpty()) {
                            containsWithPrefix = true
                        }
                    }
                    if (!containsWithPrefix) {
                        arrCrb.add(m)
                    }
                }
            }
        }
        return arrCrb
    }

    /**
     * Maps uuid to ring code for observations the DAO returns for this species, uuid and date.
     * These are the choices offered as m's partner.
     */
    suspend fun getUuidToNameMap(m: Observation): MutableMap<String, String> {
        val arrObs = observationDao.getObservationsForOasUuid(
            m.speciesCode,
            m.uuid,
            m.date
        )
        val keyValueMap = mutableMapOf<String, String>()
        for (observation in arrObs) {
            // Observations without a ring code are left out, as are observations already partnered
            // with some other observation than m.
            if (observation.ringCode.isNotEmpty() &&  // test partner has not been set or is in the list
                (observation.partnerUuid.isEmpty() || observation.partnerUuid == m.uuid)
            ) {
                keyValueMap[observation.uuid] = observation.ringCode
            }
        }
        return keyValueMap
    }

    suspend fun getPreferredSpeciesModule(speciesCode: Int): String {
        // A species without a preferred module gives an empty string, never null.
        return projectVariableDao.getPreferredModule(speciesCode) ?: ""
    }

    /**
     * Retrieve the most recent goose observation of the same date
     */
    suspend fun getPreviousGeeseObservationSameDate(): Observation? {
        // The DAO gets only the current id; the date check below decides whether the result is
        // returned.
        val previousObservation = observationDao.getPreviousGeeseObservation(currentObservation.id)

        if (previousObservation != null) {
            Log.d("Repository", "getPreviousGeeseObservationSameDate, previous: ${previousObservation.ringCode}: ${previousObservation.date} ")
            Log.d("Repository", "getPreviousGeeseObservationSameDate, current: ${currentObservation.ringCode}: ${currentObservation.date} ")

            // Dates are compared as exact strings, so a previous observation from another day
            // gives null.
            if (previousObservation.date == currentObservation.date) {
                Log.d("Repository", "getPreviousGeeseObservationSameDate: dates are equal ")
                return previousObservation
            }
        }
        return null
    }

    suspend fun getProjectVariables(speciesCode: Int): List<Int?> {
        var projectId: List<Int?> = projectDao.getProjectVariables(speciesCode)
        // Only for 1002 are defaults inserted when nothing is stored, and the list is read again;
        // other values may return an empty list.
        if (speciesCode == 1002 && projectId.isEmpty()) {
            projectDao.insertDefaults()
            projectId = projectDao.getProjectVariables(speciesCode)
        }
        return projectId
    }

    suspend fun isLookDotsRequested(ringingCentreId: Int): Boolean {
        // return true when LD was requested
        return (projectDao.countLookDots(ringingCentreId) > 0)
    }

    /**
     * Returns true when another observation of the same species, full ring code and date lies less
     * than six hours away in time.
     */
    suspend fun observationExists(observation: Observation): Boolean {
        // Without a full ring code no duplicate check is possible, so the method answers false.
        if (observation.ringCodeLong.isEmpty()) {
            return false
        }
        val arrObs = observationDao.getObservationsByRingCode(
            observation.speciesCode,
            observation.ringCodeLong,
            observation.date
        )
        for (other in arrObs) {
            // Skipping the same id keeps a saved observation from matching itself.
            if (other.id != observation.id) {
                val otherCalendar = other.calendar
                if (otherCalendar != null) {
                    // A missing calendar on this observation is replaced by the current time.
                    val calendar = observation.calendar ?: GregorianCalendar()
                    // another observation of this ring within 6 hours
                    val difference = abs(calendar.timeInMillis - otherCalendar.timeInMillis)
                    // Example: 5 h 59 min apart gives toHours 5, a duplicate; exactly 6 h gives 6,
                    // not a duplicate.
                    if (TimeUnit.MILLISECONDS.toHours(difference) < 6L) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns the Long from observationDao.insert.
     */
    suspend fun saveObservation(observation: Observation): Long {
        // save to database, overwrite any existing uuid
        return withContext(scope.coroutineContext) {
            observationDao.insert(observation)
        }
    }

    /**
     * Remove the current observation from its geese family, group and oas.
     * @param updateCurrentObservation Also update the current observation in the database when it was saved before
     */
    suspend fun removeCurrentObservationFromGeeseObjects(updateCurrentObservation: Boolean) {
        Log.d("Repository", "removeCurrentObservationFromGeeseObjects")
        // Removal runs first because it finds the family, group and OAS through the uuids that are
        // cleared right after.
        removeObservationFromGeeseObjects(currentObservation)
        currentObservation.geeseFamilyUuid = ""
        currentObservation.geeseGroupUuid = ""
        currentObservation.geeseOasUuid = ""
        currentGeeseOas = null
        if (updateCurrentObservation) {
            // An observation that was never saved is only changed in memory.
            if (!currentObservation.isUnsaved) {
                updateObservation(currentObservation)
            }
        }
        Log.d("Repository", "removeCurrentObservationFromGeeseObjects finished")
    }

    /**
     * An empty list returns before the DAO is called.
     */
    suspend fun removeLinkToGeeseGroup(geeseGroupUuid: List<String>) {
        if (geeseGroupUuid.isEmpty()) {
            return
        }
        val rowsUpdated = observationDao.removeLinkToGeeseGroup(geeseGroupUuid)
        Log.d("Repository", "removeLinkToGeeseGroup removed count: $rowsUpdated")
    }

    /**
     * Unlinks the observation from its stored family, group and OAS, deleting each when it would
     * be left without enough members. The observation's own fields are left untouched.
     */
    suspend fun removeObservationFromGeeseObjects(observation: Observation) {

        Log.d("Repository", "removeObservationFromGeeseObjects")

        if (observation.geeseFamilyUuid.isNotEmpty()) {
            val family = geeseFamilyDao.getFamily(observation.geeseFamilyUuid)
            if (family != null) {
                val uuid = observation.uuid
                // The uuid is cleared from whichever slot it fills, adult, partner or young, and
                // the family is deleted once no member uuids remain.
                if (family.adultUuid == uuid) {
                    family.adultUuid = ""
                }
                if (family.partnerUuid == uuid) {
                    family.partnerUuid = ""
                }
                family.young.remove(uuid)
                if (family.allMemberUuids.isEmpty()) {
                    withContext(scope.coroutineContext) {
                        geeseFamilyDao.deleteFamily(family)
                    }
                } else {
                    saveGeeseFamily(family)
                }
            }
        }
        if (observation.geeseGroupUuid.isNotEmpty()) {
            val group = geeseFamilyDao.getGroup(observation.geeseGroupUuid)
            if (group != null) {
                val uuid = observation.uuid
                val uuids = group.members
                uuids.remove(uuid)
                // Example: a group of three losing one member is saved with two. A group of two
                // drops to one; that remaining member's uuid is passed to removeLinkToGeeseGroup
                // and the group is deleted.
                if (uuids.size == 1) {
                    // only one member left, so the group ends
                    val arr = listOf<String>(uuids[0])
                    removeLinkToGeeseGroup(arr)
                    withContext(scope.coroutineContext) {
                        geeseFamilyDao.deleteGroup(group)
                    }
                } else {
                    saveGeeseGroup(group)
                }
            }
        }
        if (observation.geeseOasUuid.isNotEmpty()) {
            // remove the oas when nothing is left in it
            val geeseOas = getGeeseOas(observation.geeseOasUuid, true)
            if (geeseOas != null) {
                // all() is true when the only observation left is this one, and also when none are
                // left, so either case deletes the OAS.
                if (geeseOas.observations.all { it.uuid == observation.uuid }) {
                    withContext(scope.coroutineContext) {
                        geeseFamilyDao.deleteOas(geeseOas)
                    }
                }
            }
        }
        Log.d("Repository", "removeObservationFromGeeseObjects finished")
    }

    /**
     * Returns the Int from observationDao.updateObservation.
     */
    suspend fun updateObservation(observation: Observation): Int {
        return withContext(scope.coroutineContext) {
            observationDao.updateObservation(observation)
        }
    }

    @SuppressLint("DefaultLocale")
    suspend fun setGeeseObsListAsUploaded(arrGeeseObs: List<GeeseResponseObs>): Int {
        var uploadedCount = 0

        for (resp in arrGeeseObs) {
            // Only entries with status "ok" are marked, storing the Geese bird id with the site
            // name; the count returned is the number of these entries.
            if (resp.status == "ok") {
                observationDao.markUploaded(resp.bravaViaObsId, "www.geese.org", resp.geeseBirdId)
                uploadedCount++
            }
        }
        return uploadedCount
    }

    /**
     * Clears and fetches the Griel place code of an M or ELSA observation and re-applies the
     * observation rules when a code arrives. Other ring types are not touched.
     */
    suspend fun updatePlaceCode(m: Observation) {
        Log.d("Repository", "updatePlaceCode")

        // Place codes apply only to the "M" and "ELSA" ring types.
        if (!arrayOf("M", "ELSA").contains(m.ringType)) {
            return
        }
        // Cleared before the network check, so an observation without network or without a
        // returned code ends with an empty place code rather than an old one.
        m.placeCode = ""
        if (!AppUtils.getNetworkType(application)) {
            return  // no network available
        }

        // Example: latitude 52.1 and longitude 5.3 give
        // "GetPlaceCode?Latitude=52.1&Longitude=5.3".
        var params = "Latitude=" + m.latitude + "&Longitude=" + m.longitude
        params = "GetPlaceCode?$params"

        val grielPlaceCodeResult = grielApi.getPlaceCode(params)
        val grielPlaceCode = grielPlaceCodeResult.grielPlaceCode
        if (grielPlaceCode != null) {
            Log.d(
                "Repository",
                "getPlaceCode (for Project) received: " + grielPlaceCode
            )
            if (grielPlaceCode.code.isNotEmpty()) {
                m.placeCode = grielPlaceCode.code
                // The rules run only after a non-empty code is set, so they see the new place
                // code.
                ObservationRules.applyObservationRules(m)
            }
        }
    }

    // Save family
    suspend fun saveGeeseFamily(family: GeeseFamily) {
        // Both save methods run the DAO call in the repository scope's context and return nothing.
        withContext(scope.coroutineContext) {
            geeseFamilyDao.saveFamily(family)
        }
    }

    // Save Group
    suspend fun saveGeeseGroup(gooseGroup: GeeseGroup) {
        withContext(scope.coroutineContext) {
            geeseFamilyDao.saveGroup(gooseGroup)
        }
    }

    /** The geese objects of the last single deleted observation, for its undo. */
    var deletedGeeseObjects: DeletedGeeseObjects? = null

    //region Other names callers use
    val dao: ObservationDao get() = observationDao
    /**
     * Alternative names for the same database object as speciesLoader.
     */
    val db: BravaViaDatabase2 get() = speciesLoader
    val bravaViaDB: BravaViaDatabase2 get() = speciesLoader
    /**
     * Reads and writes the same flag as uploadingCrb.
     */
    var crbUploading: Boolean
        get() = uploadingCrb
        set(value) { uploadingCrb = value }
    val dispatcherProvider = DispatcherProvider()

    /** The dispatchers the repository's jobs switch to. */
    class DispatcherProvider {
        // Always gives Dispatchers.IO.
        fun io(): CoroutineDispatcher = Dispatchers.IO
    }

    /**
     * Each member of this block forwards to the method it calls, passing its arguments unchanged
     * and returning its result.
     */
    suspend fun insertObservation(observation: Observation): Long = saveObservation(observation)
    suspend fun queryObservations(): List<Observation> = getObservations()
    suspend fun findGeeseOasByCode(geeseOasUuid: String): MutableList<Observation> = getObservationsForOas(geeseOasUuid)
    suspend fun saveObservationLinks(projectNumber: Int, variables: ArrayList<Int>) = setProjectVariables(projectNumber, variables)
    suspend fun saveObservationLinks(observation: Observation) = updateObservationCoroutine(observation, false)
    suspend fun updatePartnerObservation2(uuid: String, partnerUuid: String, partnerCode: String) =
        updatePartnerObservation(uuid, partnerUuid, partnerCode)
    suspend fun updatePartner(uuid: String, partnerUuid: String, partnerCode: String) =
        updatePartnerObservation(uuid, partnerUuid, partnerCode)
    suspend fun markReported(observationIds: List<Int>, markReported: Boolean) =
        markObservationsAsReported(observationIds, markReported)
    suspend fun ringTypeUsesDots(projectId: Int): Boolean = isLookDotsRequested(projectId)
    suspend fun deleteGeeseGroup(geeseGroup: GeeseGroup) = deleteGeeseGroupJob(geeseGroup)
    //endregion

    companion object
}
