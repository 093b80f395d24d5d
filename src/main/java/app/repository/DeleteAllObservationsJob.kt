package app.repository

/**
 * Unlike deleteObservationsJob, does not detach observations from geese objects first.
 */
suspend fun Repository.deleteAllObservationsJob() =
    observationDao.deleteAll()
