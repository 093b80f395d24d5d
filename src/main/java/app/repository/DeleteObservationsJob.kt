/*
 * Deletes observations by id. Each id is first looked up, and any observation found is removed
 * from its geese objects; ids with no row are skipped there but are still passed on to be deleted.
 * Fewer than 990 ids are deleted in one DAO call, and its result is returned. Otherwise the ids
 * are deleted in chunks of 990 with a 500 ms pause after each chunk, and Unit is returned.
 */
package app.repository

import android.util.Log
import kotlinx.coroutines.delay

suspend fun Repository.deleteObservationsJob(observationIds: List<Int>): Any {
    Log.d("Repository", "deleteObservations size: ${observationIds.size}")
    observationIds.forEach {
        val currentObservation = observationDao.getById(it)
        currentObservation?.let { observation ->
            removeObservationFromGeeseObjects(observation)
        }
    }
    Log.d("Repository", "removeObservationFromGeeseObjects number: ${observationIds.size} finished")
    // Exactly 990 ids take the chunked path, as a single chunk.
    if (observationIds.size < 990) {
        return observationDao.deleteByIds(observationIds)
    }
    // Delete in batches of 990 ids, pausing between batches
    var remainingIds = observationIds
    while (remainingIds.isNotEmpty()) {
        val ids = remainingIds.take(990)
        observationDao.deleteByIds(ids)
        delay(500)
        // Removes every copy of each id just deleted, so duplicate ids cannot keep the loop going.
        remainingIds = remainingIds.filter { !ids.contains(it) }
    }
    return Unit
}

/** deleteObservationsJob under the name the selection's delete calls it by. */
suspend fun DeleteObservationsJob(observationIds: List<Int>, repository: Repository) = repository.deleteObservationsJob(observationIds)
