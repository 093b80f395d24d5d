package app.repository

import nl.bravavia.models.Observation

suspend fun Repository.deleteObservationJob(observation: Observation) = run {
    // currentObservation is replaced by this observation before its geese links are detached.
    if (observation.geeseOasUuid.isNotEmpty()) {
        deletedGeeseObjects = keepGeeseObjects(observation)
        currentObservation = observation
        removeObservationFromGeeseObjects(observation)
    }
    observationDao.delete(observation)
}

/** deleteObservationJob under the name the view model's delete calls it by. */
suspend fun DeleteObservationJob(observation: Observation, repository: Repository) = repository.deleteObservationJob(observation)
