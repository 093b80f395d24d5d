/*
 * Refreshes the CRB project list through GetAndSaveCrbProjectListJob, but only when a CRB username
 * is stored and the saved update key differs from the current week key.
 */
package nl.bravavia.coroutines

import android.app.Application
import app.common.PreferencesProvider
import app.repository.GetAndSaveCrbProjectListJob
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.withContext
import nl.bravavia.viewmodels.MainViewModel

class UpdateCrbProjectListCoroutine internal constructor(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend() {
        val prefs = PreferencesProvider.getPreferences(viewModel.getApplication<Application>())
        var username = ""
        try {
            username = prefs.getString("__CRBUSERNAME__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (username == "") return
        val now = GregorianCalendar()
        // For example, a YEAR of 2000 and a WEEK_OF_YEAR of 10 give 2000 * 52 + 10 = 104010.
        val updateKey = now[Calendar.YEAR] * 52 + now[Calendar.WEEK_OF_YEAR]
        var lastKey = 0
        val preferences = PreferencesProvider.getPreferences(viewModel.getApplication<Application>())
        try {
            lastKey = preferences.getInt("__CRB_PROJECT_TABLE_UPDATE__", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (lastKey == updateKey) return

        val repository = viewModel.repository
        // The job runs with the repository scope's context, and this function suspends until the
        // job completes.
        withContext(repository.scope.coroutineContext) {
            GetAndSaveCrbProjectListJob(repository).invokeSuspend()
        }
    }
}
