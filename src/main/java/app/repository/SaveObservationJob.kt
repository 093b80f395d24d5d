/*
 * Saves an observation after stamping its last-changed time with the current date and time. An
 * unsaved observation is inserted, and its id is read back using the insert's row id. Its species
 * and module are then stored as a preferred module, and a partner observation is updated if a
 * partner uuid is set. An observation that is already saved instead has saveObservationLinks run
 * on the IO dispatcher. The function returns the resolved id.
 */
package app.repository

import android.util.Log
import app.common.ColorCodeLookup
import kotlinx.coroutines.withContext
import nl.bravavia.models.Observation
import app.zalbeto.model.PreferredModule
import java.util.GregorianCalendar

suspend fun Repository.saveObservationJob(observation: Observation): Int {
    Log.d("Repository", "saveObservation id: ${observation.id}")
    var id = observation.id
    observation.lastChangedDateTime = ColorCodeLookup.formatDateTime(GregorianCalendar())
    if (observation.isUnsaved) {
        val rowId = observationDao.insert(observation)
        Log.d("Repository", "saveObservation rowId: $rowId")
        // If no row matches the returned row id, the observation's own id is kept.
        id = observationDao.getIdByRowId(rowId) ?: id
        Log.d("Repository", "saveObservation saved with id: $id")
        projectVariableDao.save(PreferredModule(observation.speciesCode, observation.moduleCode))
        if (observation.partnerUuid.isNotEmpty()) {
            updatePartnerObservation2(
                observation.partnerUuid,
                observation.uuid,
                observation.ringType
            )
        }
    } else {
        withContext(dispatcherProvider.io()) {
            saveObservationLinks(observation)
        }
    }
    Log.d("Repository", "saveObservation saved with id: $id")
    return id
}
