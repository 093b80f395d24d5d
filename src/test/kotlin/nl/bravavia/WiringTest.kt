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
import nl.bravavia.ui.newobs.GeeseCoObserversActivity
import nl.bravavia.ui.newobs.GeeseCountActivity
import nl.bravavia.ui.newobs.GeeseFamilyActivity
import nl.bravavia.ui.newobs.GeeseGroupActivity
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import observation.rules.ObservationRules
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start-up wiring and the library copies' one running path, queryDatabase. */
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

    /** Starts the activity and checks that its view models are built on [repository]. */
    private fun startsOnRepository(intent: Intent, repository: Repository, needsViewModel: Boolean = true) {
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val name = activity.javaClass.simpleName
                val models = viewModels(activity).filterIsInstance<BaseViewModel>()
                if (needsViewModel) assertTrue("$name holds no view model", models.isNotEmpty())
                models.forEach { assertSame("$name: ${it.javaClass.simpleName}", repository, it.repository) }
            }
        }
    }

    /**
     * Every activity starts, and each of its view models is built through the Hilt factory on the
     * one Repository. The Geese screens are started from the observation screen of a geese
     * observation, which sets repository.currentGeeseOas to that observation's flock.
     */
    @Test
    fun everyActivityStartsWithItsViewModelsOnTheOneRepository() {
        val repository = repository()
        val context = ApplicationProvider.getApplicationContext<BravaVia>()
        val activities = listOf(
            MainActivity::class.java, AccountActivity::class.java, ChooseDownloadableFileActivity::class.java,
            ConfigActivity::class.java, LifeHistoryActivity::class.java, MailObsActivity::class.java,
            ReportActivity::class.java, SpotFinderActivity::class.java, ToolsActivity::class.java,
            UploadActivity::class.java, ObservationActivity::class.java, SearchSpeciesActivity::class.java
        )
        activities.forEach { startsOnRepository(Intent(context, it), repository) }
        // The release notes screen is the one screen without a view model.
        startsOnRepository(Intent(context, ReleaseNotesActivity::class.java), repository, needsViewModel = false)

        // A neck-collared goose belongs to the geese project; opening it sets up its flock.
        val goose = Observation().apply { speciesCode = 1610; ringType = "N" }
        ObservationRules.applyObservationRules(goose)
        val id = runBlocking { repository.observationDao.getIdByRowId(repository.saveObservation(goose)) }!!
        ActivityScenario.launch<Activity>(Intent(context, ObservationActivity::class.java).putExtra("id", id)).use {
            val deadline = System.currentTimeMillis() + 10_000
            while (repository.currentGeeseOas == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(repository.currentGeeseOas!!.obsMap.containsKey(goose.uuid))
            listOf(
                GeeseCountActivity::class.java, GeeseCoObserversActivity::class.java,
                GeeseFamilyActivity::class.java, GeeseGroupActivity::class.java
            ).forEach { startsOnRepository(Intent(context, it), repository) }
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
