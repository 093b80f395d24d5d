/*
 * Writes an edited observation and keeps partner links on both sides in step.
 */
package app.repository

import android.util.Log
import app.common.DateTimeUtils
import nl.bravavia.models.Observation
import java.util.GregorianCalendar

internal suspend fun Repository.updateObservationCoroutine(
    obs: Observation,
    updatedDateTime: Boolean
) {
    Log.d("Repository", "updateObservation id: ${obs.id}")
    // Read before the update, so the partner uuid still holds the stored value.
    val prevObs = observationDao.getObservation(obs.uuid)
    if (updatedDateTime) {
        // Only callers that ask for it get a fresh change time.
        obs.lastChangedDateTime = DateTimeUtils.format(GregorianCalendar())
    }
    observationDao.updateObservationRow(obs)
    // An empty partner uuid means no partner. The old partner is unlinked and the new one is
    // pointed at this observation with its ring type.
    if (prevObs != null && prevObs.partnerUuid != obs.partnerUuid) {
        if (prevObs.partnerUuid.length > 0) updatePartner(prevObs.partnerUuid, "", "")
        if (obs.partnerUuid.length > 0) updatePartner(obs.partnerUuid, obs.uuid, obs.ringType)
    }
}

/** updateObservationCoroutine under the form the backup import calls it by. */
internal suspend fun updateObservationCoroutine(obs: Observation, repository: Repository, updatedDateTime: Boolean) = repository.updateObservationCoroutine(obs, updatedDateTime)
