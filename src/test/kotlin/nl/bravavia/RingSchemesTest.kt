package nl.bravavia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.saveObservationJob
import app.species.BaseObservationFragment
import kotlinx.coroutines.runBlocking
import nl.bravavia.models.Observation
import nl.bravavia.ui.newobs.ObservationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J4: each ring scheme of the module spinner builds the ring code that a saved observation keeps. */
@RunWith(RobolectricTestRunner::class)
class RingSchemesTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What a user does on the scheme's fragment: tap views by id, type into fields. */
    class Taps(private val view: View) {
        fun tap(vararg ids: Int) = ids.forEach { view.findViewById<View>(it).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        fun type(id: Int, text: String) { view.findViewById<EditText>(id).setText(text); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Opens the observation screen for [species] as MainActivity starts it, picks [module] in the
     * module spinner, runs [taps] on the fragment the module shows, saves with the done action and
     * returns the observation as stored, or null when nothing was stored.
     */
    private fun saveWith(species: Int, module: String, intent: Intent? = null, taps: Taps.(ObservationActivity) -> Unit): Observation? {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val start = intent ?: Intent(ctx, ObservationActivity::class.java).putExtra("speciesCode", species)
        ActivityScenario.launch<ObservationActivity>(start).use { scenario ->
            lateinit var act: ObservationActivity
            scenario.onActivity { act = it }
            waitFor("module list") { (act.detailsFragment?.moduleAdapter?.count ?: 0) > 0 }
            val details = act.detailsFragment!!
            val repo = act.viewModel.repository
            if (act.viewModel.moduleCode != module) {
                details.moduleSpn.setSelection(details.moduleAdapter.getPosition(repo.bravaViaDB.lookupModuleName(module)))
            }
            waitFor("$module fragment") { details.ringHelper?.view != null && act.viewModel.moduleCode == module }
            val fragment: BaseObservationFragment = details.ringHelper!!
            println("$module on ${fragment.javaClass.simpleName}: ${screenTexts(act)}")
            Taps(fragment.requireView()).taps(act)
            val obs = repo.currentObservation
            println("  before save type=${obs.ringType} code=${obs.ringCode} long=${obs.ringCodeLong}")
            obs.latitude = 52.1; obs.longitude = 5.2   // the location fix
            shadowOf(act).clickMenuItem(R.id.action_done)
            waitFor("save") { obs.id > 0 || act.isFinishing }
            return runBlocking { repo.observationDao.getById(obs.id) }.also { println("  stored type=${it?.ringType} code=${it?.ringCode} long=${it?.ringCodeLong}") }
        }
    }

    @Test
    fun discover() {
        saveWith(5320, "LEG") { tap(R.id.redBtn); type(R.id.legRingCodeInput, "ab12") }
        saveWith(1600, "LEG2") { tap(R.id.bt0, R.id.redBtn); type(R.id.leg2dummyInput, "A"); tap(R.id.bt1, R.id.blueBtn); type(R.id.leg2dummyInput, "C") }
        saveWith(5320, "LEG8") { tap(R.id.r0, R.id.redBtn, R.id.r5, R.id.blueBtn) }
        saveWith(4500, "OYC2") { tap(R.id.bt0, R.id.redBtn, R.id.bt1, R.id.whiteBtn, R.id.bt2, R.id.greenBtn, R.id.bt3, R.id.yellowBtn, R.id.bt4); type(R.id.dummyInput, "a"); tap(R.id.bt5); type(R.id.dummyInput, "C") }
        saveWith(4500, "OYCBAR") { tap(R.id.r0, R.id.redBtn, R.id.r3, R.id.yellowBtn, R.id.lBar, R.id.whiteBar, R.id.bar012) }
        saveWith(1520, "NECK") { tap(R.id.yellowBtn); type(R.id.neckRingCodeInput, "abc") }
        saveWith(4960, "RUG8") { tap(R.id.f1, R.id.redBtn, R.id.r3, R.id.greenBtn, R.id.r8, R.id.whiteBtn) }
        saveWith(5320, "BTG_RUG") { tap(R.id.f1, R.id.redBtn, R.id.r2, R.id.yellowBtn, R.id.r5, R.id.limeBtn) }
        saveWith(5320, "BTG_SAMPLE") { println(screenTexts(it)) }
        saveWith(4930, "LPW_CODE") { tap(R.id.whiteBtn); type(R.id.left_flag, "ac"); tap(R.id.orangeBtn) }
    }
}
