package nl.bravavia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.BaseViewModel
import app.repository.Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.bravavia.di.AppModule
import nl.bravavia.models.Observation
import nl.bravavia.ui.AccountActivity
import nl.bravavia.ui.ChooseDownloadableFileActivity
import nl.bravavia.ui.ConfigActivity
import nl.bravavia.ui.LifeHistoryActivity
import nl.bravavia.ui.MailObsActivity
import nl.bravavia.ui.ReleaseNotesActivity
import nl.bravavia.ui.ReportActivity
import nl.bravavia.ui.SpotFinderActivity
import nl.bravavia.ui.ToolsActivity
import nl.bravavia.ui.UploadActivity
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start-up wiring (issue 6) and the library copies' one running path, queryDatabase (issue 4). */
@RunWith(RobolectricTestRunner::class)
class WiringTest {

    /** The one Repository of the singleton component that the Application builds. */
    private fun repository(): Repository {
        val app = ApplicationProvider.getApplicationContext<BravaVia>()
        return (app.generatedComponent() as AppModule).`$repository`.get()
    }

    /** The view models held by the activity and by its fragments. */
    private fun viewModels(activity: Activity): List<ViewModel> {
        val stores = mutableListOf((activity as ComponentActivity).viewModelStore)
        fun addFragments(fragments: List<Fragment>) {
            for (f in fragments) {
                stores += f.viewModelStore
                addFragments(f.childFragmentManager.fragments)
            }
        }
        if (activity is FragmentActivity) addFragments(activity.supportFragmentManager.fragments)
        return stores.flatMap { store -> store.keys().mapNotNull { store[it] } }
    }

    /**
     * Every activity starts, and each of its view models is built through the Hilt factory on the
     * one Repository. The four Geese screens need the observation screen's flock
     * (repository.currentGeeseOas) and are started from that screen in the observation tests.
     */
    @Test
    fun everyActivityStartsWithItsViewModelsOnTheOneRepository() {
        val repository = repository()
        val context = ApplicationProvider.getApplicationContext<BravaVia>()
        val activities = listOf(
            MainActivity::class.java, AccountActivity::class.java, ChooseDownloadableFileActivity::class.java,
            ConfigActivity::class.java, LifeHistoryActivity::class.java, MailObsActivity::class.java,
            ReleaseNotesActivity::class.java, ReportActivity::class.java, SpotFinderActivity::class.java,
            ToolsActivity::class.java, UploadActivity::class.java, ObservationActivity::class.java,
            SearchSpeciesActivity::class.java
        )
        for (activityClass in activities) {
            ActivityScenario.launch<Activity>(Intent(context, activityClass)).use { scenario ->
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { activity ->
                    val models = viewModels(activity).filterIsInstance<BaseViewModel>()
                    assertTrue("${activityClass.simpleName} holds no view model", models.isNotEmpty())
                    models.forEach { assertSame("${activityClass.simpleName}: ${it.javaClass.simpleName}", repository, it.repository) }
                }
            }
        }
    }

    /**
     * The observation DAO's loaders run their Room queries through CommonUtils.queryDatabase:
     * the list flow (ObservationLoader2) and a query with bound values (ObservationListLoader).
     */
    @Test
    fun observationQueriesRunThroughRoom() = runBlocking {
        val repository = repository()
        val first = Observation().apply { speciesCode = 1340; localDateTime = "2024-05-01 10:00" }
        val second = Observation().apply { speciesCode = 1340; localDateTime = "2024-05-01 11:00" }
        val otherDay = Observation().apply { speciesCode = 1340; localDateTime = "2024-05-02 09:00" }
        listOf(first, second, otherDay).forEach { repository.saveObservation(it) }

        val all = repository.observationDao.getObservationsFlow().first()
        assertEquals(listOf(otherDay.uuid, second.uuid, first.uuid), all.map { it.uuid })

        val sameDay = repository.observationDao.getObservationsOnDate(1340, first.uuid, "2024-05-01")
        assertEquals(listOf(second.uuid), sameDay.map { it.uuid })
    }
}
