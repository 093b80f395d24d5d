package app.repository

suspend fun Repository.markObservationsAsReported(
    observationIds: List<Int>,
    markReported: Boolean,
) {
    val reported = if (markReported) 1 else 0
    // Lists of up to 989 ids are updated in a single call.
    if (observationIds.size < 990) {
        observationDao.setReported(reported, observationIds)
        return
    }
    // Update in batches of at most 990 ids; every sent id is removed from the remaining ones
    var remainingIds = observationIds
    while (remainingIds.isNotEmpty()) {
        val currentBatch = remainingIds.take(990)
        observationDao.setReported(reported, currentBatch)
        // Filtering by value also drops later duplicates of any sent id, so each distinct id is
        // sent at most once.
        remainingIds = remainingIds.filter { !currentBatch.contains(it) }
    }
}
