/*
 * Merges a list of decoded observations into the database and reports progress to a
 * ToolsViewModel. Each item is matched by uuid: unknown items are inserted, and known items are
 * updated only when their lastChangedDateTime is later than the stored one. Both paths pass
 * moduleCode through vm.normalizeRingType first. Progress counters go to vm.updateProgress while
 * the loop runs and once more at the end with a completion message.
 */
package nl.bravavia.coroutines

import app.repository.updateObservationCoroutine
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import kotlinx.coroutines.withContext
import nl.bravavia.models.Observation
import nl.bravavia.viewmodels.ToolsViewModel

/**
 * An unparseable or wrongly formatted string yields the current time instead of failing, so an
 * item whose JSON date is unreadable usually counts as newer than the stored row.
 */
private fun parseLastChanged(s: String): GregorianCalendar {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val date = try { sdf.parse(s) } catch (e: ParseException) { null }

    return date?.let {
        GregorianCalendar().apply {
            time = it
        }
    } ?: GregorianCalendar()
}

/**
 * Items are handled one at a time in list order, each with its own lookup and write.
 */
suspend fun importObservationsJob(observations: List<Observation>, vm: ToolsViewModel): Int {
    val repository = vm.repository
    var inserted = 0
    var updated = 0
    var ignored = 0
    val total = observations.size

    val startTime = System.nanoTime()
    // elapsed milliseconds at the last progress report
    var reportTime = 0L
    var ellapsed: Long

    for (item in observations) {
        // Search for a dbObservation with the uuid found in the JSON
        val dbObservation: Observation? = repository.observationDao.findObservationByUuid(item.uuid)

        if (dbObservation != null) {
            // Both sides go through the same parser, so their format must match "yyyy-MM-dd
            // HH:mm:ss" for a real comparison.
            val calJson = parseLastChanged(item.lastChangedDateTime)
            val calDb = parseLastChanged(dbObservation.lastChangedDateTime)

            // when the lastChangedDateTime is newer, the existing observation should be updated
            if (calJson > calDb) {
                // Taking the stored id makes the update hit the existing row rather than whatever
                // id the JSON carried.
                item.id = dbObservation.id
                item.moduleCode = vm.normalizeRingType(item.moduleCode)

                withContext(repository.scope.coroutineContext) {
                    updateObservationCoroutine(item, repository, false)
                }

                updated++
            } else {
                ignored++
            }
        } else {
            // The JSON's id is discarded before the insert.
            item.id = 0
            item.moduleCode = vm.normalizeRingType(item.moduleCode)
            repository.insertObservation(item)

            inserted++
        }

        ellapsed = (System.nanoTime() - startTime) / 1_000_000
        // Reports at most once per elapsed second: at 2350 ms with the last report at 1200 ms the
        // gap is 1150, so it reports and reportTime becomes 2350.
        if (ellapsed - reportTime >= 1000) {
            vm.updateProgress(total, inserted, updated, ignored, ellapsed, "")
            reportTime = ellapsed
        }
    }

    ellapsed = (System.nanoTime() - startTime) / 1_000_000
    val msg = "Import complete"

    // This final report always runs, even for an empty list, where every count is zero.
    vm.updateProgress(total, inserted, updated, ignored, ellapsed, msg)
    return Log.d("ToolsViewModel", "Import finished processing")
}

/** importObservationsJob under the name the backup decoder calls it by. */
suspend fun ImportObservationsJob(observations: List<Observation>, vm: ToolsViewModel) = importObservationsJob(observations, vm)
