package app.repository

/**
 * Unlike deleteObservationsJob, does not detach observations from geese objects first.
 */
suspend fun Repository.deleteAllObservationsJob() =
    observationDao.deleteAll()

/** deleteAllObservationsJob under the name the tools job calls it by. */
suspend fun DeleteAllObservationsJob(repository: Repository) = repository.deleteAllObservationsJob()
