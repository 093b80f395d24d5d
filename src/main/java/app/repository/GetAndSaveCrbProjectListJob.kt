package app.repository

import java.util.GregorianCalendar
import nl.bravavia.network.crb.models.CrbProjectListResult
import androidx.preference.PreferenceManager

suspend fun Repository.getAndSaveCrbProjectListJob(): CrbProjectListResult {
    val result = crbApi.getProjectList("project/")
    // A null project list returns the result without saving links or the update week.
    val projectList = result.projectList ?: return result
    projectList.forEach {
        val moduleIds = arrayListOf<Int>()
        it.variables.forEach { module ->
            moduleIds.add(module.id)
        }
        saveObservationLinks(it.id, moduleIds)
    }
    // Remember the year and week of this update
    val year = GregorianCalendar()
    // Adds the week to year×52, e.g. week 10 gives year×52+10.
    val weekNumber = year.get(GregorianCalendar.YEAR) * 52 + year.get(GregorianCalendar.WEEK_OF_YEAR)
    val preferences = PreferenceManager.getDefaultSharedPreferences(application).edit()
    preferences.putInt("__CRB_PROJECT_TABLE_UPDATE__", weekNumber)
    // apply writes the preference asynchronously and does not report failure.
    preferences.apply()
    return result
}

/** The CRB account check's name for the same job: a project list means the account works. */
suspend fun Repository.loadCrbProjectList(): CrbProjectListResult = getAndSaveCrbProjectListJob()

/** The same job in the form its callers use: GetAndSaveCrbProjectListJob(repository).invokeSuspend(). */
class GetAndSaveCrbProjectListJob(private val repository: Repository) {
    suspend fun invokeSuspend() = repository.getAndSaveCrbProjectListJob()
}
