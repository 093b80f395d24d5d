/*
 * Declares the app's observation reads and writes. These include single-row insert, update and
 * delete; lookups by id, by uuid or for the latest row; a Flow of the list; raw queries; upload
 * filters per project; and bulk changes over lists of ids or uuids. Each default member calls
 * exactly one abstract member with its arguments unchanged. As a result, several caller names can
 * reach the same query; for example, getById and getObservation(Int) both end in
 * getObservationById.
 */
package app.observations

import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow
import nl.bravavia.models.Observation

/**
 * Room DAO of the `observation` table (implementation: [ObservationDaoImpl]).
 *
 * The abstract members carry the names of the implementation; the default members below them are
 * the names the repository, the view models and the coroutines call them by.
 */
interface ObservationDao {
    /**
     * The Long from insertObservation is a row id. getIdByRowId takes such a row id and returns
     * the observation's Int id, or null.
     */
    suspend fun insertObservation(observation: Observation): Long
    suspend fun updateObservation(observation: Observation): Int
    suspend fun getIdByRowId(rowId: Long): Int?
    suspend fun getObservationById(observationId: Int): Observation?
    suspend fun getObservationByUuid(observationUuid: String): Observation?
    suspend fun getLatestObservation(): Observation?
    fun getObservationsFlow(): Flow<List<Observation>>
    /**
     * The caller builds the query, so its SQL must return columns that match Observation for the
     * rows to map.
     */
    suspend fun runRawQuery(rawQuery: SupportSQLiteQuery): List<Observation>
    /**
     * Following Room's conventions, the Int-returning writes give the number of rows affected.
     */
    suspend fun deleteAll(): Int
    suspend fun deleteObservation(observation: Observation): Int
    suspend fun getCrbSiteObservations(): List<Observation>
    suspend fun getUnuploadedCrbObservations(): MutableList<Observation>
    suspend fun getPreviousUnuploadedObservation(id: Int): Observation?
    suspend fun getObservationsOnDate(speciesCode: Int, uuid: String, date: String): List<Observation>
    suspend fun getObservationsByRing(speciesCode: Int, ringCodeLong: String, date: String): List<Observation>
    suspend fun getSpotFinderPendingObservations(): List<Observation>
    suspend fun getGeeseByOasUuid(geeseOasUuid: String): MutableList<Observation>
    suspend fun getPendingGeeseObservations(): List<Observation>
    suspend fun getUnuploadedGeese(): List<Observation>
    suspend fun getUnuploadedGriel(): MutableList<Observation>
    suspend fun getObservationsWithoutPlaceCode(): List<Observation>
    /** uploadedToSite and siteId of one observation. */
    suspend fun updateUploadStatus(id: Int, site: String, siteId: Int)
    /** Marks the CRB measurements of the observation with this siteId as uploaded. */
    suspend fun markCrbUploaded(siteId: Int): Int
    /** Marks observations dated before today as uploaded to SpotFinder. */
    suspend fun resetSiteIds(): Int
    /** Marks all observations as uploaded to SpotFinder. */
    suspend fun resetSpotFinderUploaded(): Int
    /**
     * The list-taking members change many rows in one call and return how many rows were changed.
     */
    suspend fun setReported(reported: Int, ids: List<Int>): Int
    suspend fun deleteByIds(ids: List<Int>): Int
    /**
     * addFamilyLinks and updateGeeseGroupAssignment take the uuid to link to as well as the list.
     * Their remove counterparts take only the list.
     */
    suspend fun addFamilyLinks(uuids: List<String>, familyUuid: String): Int
    suspend fun removeFamilyLinks(uuids: List<String>): Int
    suspend fun updateGeeseGroupAssignment(uuids: List<String>, groupUuid: String): Int
    suspend fun removeLinkToGeeseGroup(uuids: List<String>): Int

    /**
     * insert and the other single-row write names reach the same abstract member as their twin, so
     * any change there shows under every name.
     */
    suspend fun insert(observation: Observation): Long = insertObservation(observation)
    suspend fun update(observation: Observation): Int = updateObservation(observation)
    suspend fun updateObservationRow(observation: Observation): Int = updateObservation(observation)
    suspend fun getById(id: Int): Observation? = getObservationById(id)
    suspend fun getObservation(id: Int): Observation? = getObservationById(id)
    /**
     * getObservation is overloaded: an Int argument looks up by id, and a String argument looks up
     * by uuid.
     */
    suspend fun getObservation(uuid: String): Observation? = getObservationByUuid(uuid)
    suspend fun findObservationByUuid(uuid: String): Observation? = getObservationByUuid(uuid)
    /**
     * getPreviousObservation and loadObservation both return the latest observation, whatever the
     * caller's current row is.
     */
    suspend fun getPreviousObservation(): Observation? = getLatestObservation()
    suspend fun loadObservation(): Observation? = getLatestObservation()
    /**
     * Both flow names return getObservationsFlow's Flow. It is not a suspend call; the caller
     * collects it.
     */
    fun getObservations(): Flow<List<Observation>> = getObservationsFlow()
    fun observationsFlow(): Flow<List<Observation>> = getObservationsFlow()
    suspend fun getObservationsByQuery(query: SupportSQLiteQuery): List<Observation> = runRawQuery(query)
    suspend fun fetchObservations(query: SupportSQLiteQuery): List<Observation> = runRawQuery(query)
    suspend fun delete(observation: Observation): Int = deleteObservation(observation)
    suspend fun getAllForCrb(): List<Observation> = getCrbSiteObservations()
    suspend fun getObservationsForCrb(): MutableList<Observation> = getUnuploadedCrbObservations()
    /**
     * The id passes unchanged to getPreviousUnuploadedObservation.
     */
    suspend fun getPreviousGeeseObservation(id: Int): Observation? = getPreviousUnuploadedObservation(id)
    suspend fun getObservationsForOasUuid(speciesCode: Int, uuid: String, date: String): List<Observation> =
        getObservationsOnDate(speciesCode, uuid, date)
    suspend fun getObservationsByRingCode(speciesCode: Int, ringCodeLong: String, date: String): List<Observation> =
        getObservationsByRing(speciesCode, ringCodeLong, date)
    suspend fun getSpotFinderObservationsForUpload(): List<Observation> = getSpotFinderPendingObservations()
    suspend fun getObservationsForOas(geeseOasUuid: String): MutableList<Observation> = getGeeseByOasUuid(geeseOasUuid)
    suspend fun getObservationsWithoutGeeseOas(): List<Observation> = getPendingGeeseObservations()
    suspend fun getGeeseFamiliesForUpload(): List<Observation> = getUnuploadedGeese()
    /**
     * Two names share the not-uploaded griel query, and both return a MutableList.
     */
    suspend fun getGrielObservationsForUpload(): MutableList<Observation> = getUnuploadedGriel()
    suspend fun getPendingGrielObservations(): MutableList<Observation> = getUnuploadedGriel()
    /**
     * markUploaded returns nothing, unlike the other mark names, which return a row count.
     */
    suspend fun markUploaded(id: Int, site: String, siteId: Int) = updateUploadStatus(id, site, siteId)
    /**
     * markSpotFinderUploaded goes to resetSiteIds and markAllSpotFinderUploaded goes to
     * resetSpotFinderUploaded, so the two mark names differ in which rows they cover.
     */
    suspend fun markSpotFinderUploaded(): Int = resetSiteIds()
    suspend fun markAllSpotFinderUploaded(): Int = resetSpotFinderUploaded()
}
