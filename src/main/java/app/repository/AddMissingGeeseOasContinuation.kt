package app.repository

import android.util.Log
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas

/**
 * Groups the observations without a geese OAS by latitude, longitude and date,
 * saves a new GeeseOas for every group and links the group's observations to it.
 */
suspend fun Repository.runOnceAddMissingGeeseOasForOldObservations() {
    val obsList = observationDao.getObservationsWithoutGeeseOas()
    // An empty list creates no GeeseOas.
    if (obsList.isEmpty()) {
        return
    }
    var currentObservations: MutableList<Observation> = mutableListOf()
    var first: Observation? = null

    for (obs in obsList) {
        if (first == null) first = obs
        Log.d("Repository", "getGeeseObservationsForUpload: ${obs.localDateTime}, ${obs.ringCode}")
        // Only consecutive observations are merged, so matching ones split by another location or
        // date get separate OAS records.
        if (obs.latitude == first.latitude && obs.longitude == first.longitude && obs.date == first.date) {
            currentObservations.add(obs)
            continue
        }
        val geeseOas = GeeseOas()
        saveGeeseOas(geeseOas)
        currentObservations.forEach { observation ->
            observation.geeseOasUuid = geeseOas.geeseOasUuid
            updateObservation(observation)
        }
        currentObservations = mutableListOf()
        first = obs
        currentObservations.add(obs)
    }
    // Saves the last group, which holds at least one observation because the list is not empty.
    val geeseOas = GeeseOas()
    saveGeeseOas(geeseOas)
    currentObservations.forEach { observation ->
        observation.geeseOasUuid = geeseOas.geeseOasUuid
        updateObservation(observation)
    }
}

/** The migration under the name the start-up job calls it by. */
suspend fun addMissingGeeseOasContinuation(repo: Repository) = repo.runOnceAddMissingGeeseOasForOldObservations()
