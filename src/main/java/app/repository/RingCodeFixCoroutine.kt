/*
 * Sweeps stored STEX observations and trims a long ring code that holds the ";RAM" marker twice.
 * It cuts the code before the second marker and saves the record again.
 */
package app.repository

import android.util.Log
import app.common.AppUtils
import app.common.ItemToValue
import app.common.SqlOperator

internal suspend fun Repository.runOnceFixRingCodeLongForOycStexObservations() {
    val columns = listOf("moduleCode")
    val operators = listOf(SqlOperator.EQUAL)
    val values = listOf<Any?>("STEX")
    val query = AppUtils.buildSelectQuery(columns.toTypedArray(), operators.toTypedArray(), values.toTypedArray(), null)
    Log.d("Repository", "getObservationList query: ${query.sql}")
    val obsList = observationDao.fetchObservations(query)
    // Date strings compare as text, so this cut-off holds only while every date uses the same
    // zero-padded year-month-day layout.
    val filteredList = obsList.filter { it.date >= "2022-06-07" }
    filteredList.forEach { obs ->
        val ringCodeLong = obs.ringCodeLong ?: ""
        // Indexes of every case-insensitive ";RAM" in the long ring code
        val regex = Regex(";RAM", RegexOption.IGNORE_CASE)
        val indexes = regex.findAll(ringCodeLong)
            .map(ItemToValue)
            .toList()
        Log.d("Repository", "STEX ${obs.ringCode} with ${obs.ringCodeLong} has indexes of ;RAM: $indexes")
        // Codes with zero, one or three or more markers are skipped. Only exactly two counts as
        // the duplicated case.
        if (indexes.size == 2) {
            // Keeps the text up to the second index, so the second marker and all that follows are
            // dropped.
            val newRingCodeLong = ringCodeLong.substring(0, indexes[1])
            Log.d("Repository", "STEX fixed ringCodeLong: $newRingCodeLong")
            obs.ringCodeLong = newRingCodeLong
            // Writes the trimmed observation back, since the change above is only in memory.
            insertObservation(obs)
        }
    }
}

/** The fix under the name the start-up job calls it by. */
internal suspend fun ringCodeFixCoroutine(repo: Repository) = repo.runOnceFixRingCodeLongForOycStexObservations()
