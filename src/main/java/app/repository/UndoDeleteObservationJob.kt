package app.repository

import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseFamily
import nl.bravavia.models.geese.GeeseGroup
import nl.bravavia.models.geese.GeeseOas

/** The geese OAS, family and group of an observation as they were just before it was deleted. */
class DeletedGeeseObjects(
    val observationUuid: String,
    val oas: GeeseOas?,
    val family: GeeseFamily?,
    val group: GeeseGroup?
)

/** Reads the geese objects the observation belongs to, before its delete detaches it from them. */
internal suspend fun Repository.keepGeeseObjects(observation: Observation) = DeletedGeeseObjects(
    observation.uuid,
    if (observation.geeseOasUuid.isNotEmpty()) geeseFamilyDao.getOasByUuid(observation.geeseOasUuid) else null,
    if (observation.geeseFamilyUuid.isNotEmpty()) geeseFamilyDao.getFamily(observation.geeseFamilyUuid) else null,
    if (observation.geeseGroupUuid.isNotEmpty()) geeseFamilyDao.getGroup(observation.geeseGroupUuid) else null
)

/**
 * Undoes deleteObservationJob: the observation is inserted again with its id and uuid, and the
 * geese OAS, family and group it was taken out of are stored again as they were, the group's
 * members linked to it again.
 */
suspend fun Repository.undoDeleteObservationJob(observation: Observation) {
    insertObservation(observation)
    val kept = deletedGeeseObjects ?: return
    deletedGeeseObjects = null
    if (kept.observationUuid != observation.uuid) return
    kept.oas?.let { saveGeeseOas(it) }
    kept.family?.let { saveGeeseFamily(it) }
    kept.group?.let {
        saveGeeseGroup(it)
        observationDao.updateGeeseGroupAssignment(it.members, it.geeseGroupUuid)
    }
}
