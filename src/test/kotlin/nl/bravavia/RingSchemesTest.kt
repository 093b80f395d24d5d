package nl.bravavia

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.species.BaseObservationFragment
import app.util.getButtonColor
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

/** Each ring scheme of the module spinner builds the ring code that a saved observation keeps. */
@RunWith(RobolectricTestRunner::class)
class RingSchemesTest {
    private fun waitFor(what: String, cond: () -> Boolean) = ScreensUi.waitFor(what, 15000, cond)

    /** What a user does on the scheme's fragment: tap views by id, type into fields. */
    class Taps(val view: View) {
        fun tap(vararg ids: Int) = ids.forEach { view.findViewById<View>(it).performClick(); shadowOf(Looper.getMainLooper()).idle() }
        fun type(id: Int, text: String) { view.findViewById<EditText>(id).setText(text); shadowOf(Looper.getMainLooper()).idle() }
        /** Taps INSCRIPTION, types [text] into the dialog and confirms it with OK. */
        fun inscribe(text: String) {
            tap(R.id.inscriptionBtn)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            (dialog.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as EditText).setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle()
        }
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
            val repo = act.viewModel.repository
            val fragment = pickModule(act, module)
            Taps(fragment.requireView()).taps(act)
            val obs = repo.currentObservation
            obs.latitude = 52.1; obs.longitude = 5.2   // the location fix
            val uuid = obs.uuid
            if (obs.ringCode.isEmpty() && obs.ringType != "Sample") return null
            shadowOf(act).clickMenuItem(R.id.action_done)
            var stored: Observation? = null
            waitFor("save") { stored = runBlocking { repo.observationDao.getObservation(uuid) }; stored != null || act.isFinishing }
            return stored
        }
    }

    /** Picks [module] in the module spinner and returns the fragment it shows, once that has its view. */
    private fun pickModule(act: ObservationActivity, module: String): BaseObservationFragment {
        val details = act.detailsFragment!!
        if (act.viewModel.moduleCode != module) {
            details.moduleSpn.setSelection(details.moduleAdapter.getPosition(act.viewModel.repository.bravaViaDB.lookupModuleName(module)))
        }
        waitFor("$module fragment") { details.ringHelper?.view != null && act.viewModel.moduleCode == module }
        return details.ringHelper!!
    }

    /** The message of the dialog shown last. */
    private fun lastDialog(): String {
        val dialog = ShadowDialog.getLatestDialog() ?: return ""
        return dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
    }

    @Test
    fun eachSchemeStoresTheCodeItsTapsBuild() {
        class Case(val species: Int, val module: String, val stored: List<String>, val taps: Taps.(ObservationActivity) -> Unit)
        val cases = listOf(
            Case(5320, "LEG", listOf("L1C", "AB12", "??RW(AB12)")) { tap(R.id.redBtn); type(R.id.legRingCodeInput, "ab12") },
            Case(1600, "LEG2", listOf("LC", "RABC", "LBRW(A);RBBW(C)")) {
                tap(R.id.bt0, R.id.redBtn); type(R.id.leg2dummyInput, "A"); tap(R.id.bt1, R.id.blueBtn); type(R.id.leg2dummyInput, "C")
            },
            // No right ring: its unknown colour gets no blank before it, as only a known colour does.
            Case(1600, "LEG2", listOf("LC", "R???", "LBR")) { tap(R.id.redBtn) },
            Case(5320, "LEG8", listOf("LU", "R+B", "RAR;RBB")) { tap(R.id.f2, R.id.r1, R.id.redBtn, R.id.r7, R.id.blueBtn) },
            Case(5320, "LEG8", listOf("L1U", "R", "RAR")) { tap(R.id.f2, R.id.r1, R.id.redBtn) },
            // Two RB rings on LEG8, then OYC1TIB: it sets the knee by those rings (level 1), then at its own level 2;
            // the second choice replaces the first, so the rings stay in four groups.
            Case(4500, "LEG8", listOf("L1CU", "T??-Y?", "RBR,R")) { tap(R.id.f0, R.id.r3, R.id.redBtn, R.id.r5, R.id.redBtn); pickModule(it, "OYC1TIB") },
            Case(4500, "STEX", listOf("L1CU", "LR-LWAG", "LAR;LBWN(A),G;RAM")) {
                tap(R.id.r6, R.id.whiteBtn); inscribe("a"); tap(R.id.r8, R.id.greenBtn)
                assertEquals(Color.WHITE, getButtonColor(view.findViewById(R.id.whiteBtn)))
            },
            Case(4500, "OYC2", listOf("L2CU", "LR-WAGC", "LAR;LBWN(A);RAM;RBGW(C)")) {
                tap(R.id.bt0, R.id.redBtn, R.id.bt4, R.id.whiteBtn); type(R.id.dummyInput, "a"); tap(R.id.bt5, R.id.greenBtn); type(R.id.dummyInput, "C")
            },
            Case(4500, "OYCBAR", listOf("L1CU", "BW012R1", "LAR;LBW#B(012)")) { tap(R.id.r0, R.id.redBtn, R.id.lBar, R.id.whiteBar, R.id.bar012) },
            Case(1520, "NECK", listOf("N", "ABC", "NCYN(ABC)")) { tap(R.id.yellowBtn); type(R.id.neckRingCodeInput, "abc") },
            Case(4960, "RUG8", listOf("FUL", "R1G??W", "LARF;LBG,?;RB?,W")) { tap(R.id.f1, R.id.redBtn, R.id.r3, R.id.greenBtn, R.id.r8, R.id.whiteBtn) },
            Case(5320, "BTG_RUG", listOf("FUL", "R1?LY?", "LARF,L;RAY")) { tap(R.id.f1, R.id.redBtn, R.id.r2, R.id.yellowBtn, R.id.r5, R.id.limeBtn) },
            Case(5320, "BTG_SAMPLE", listOf("Sample", "", "")) { },
            Case(4930, "LPW_CODE", listOf("FCL", "Wf(AC)/O", "LAWFN(AC);RAO")) { tap(R.id.whiteBtn); type(R.id.left_flag, "ac"); tap(R.id.orangeBtn) },
        )
        for (c in cases) {
            val o = saveWith(c.species, c.module, taps = c.taps)
            assertEquals(c.module, c.stored, o?.let { listOf(it.ringType, it.ringCode, it.ringCodeLong) })
        }
    }

    @Test
    fun wrongCharactersShowTheSchemesWarningAndAreNotStored() {
        val oyc2 = saveWith(4500, "OYC2") {
            tap(R.id.bt0, R.id.redBtn, R.id.bt4); type(R.id.dummyInput, "D")
            assertEquals("Allowed characters:  ABCEHJKLNPQSTYZ", lastDialog())
        }
        assertEquals("LR-????", oyc2?.ringCode)
        val lpw = saveWith(4930, "LPW_CODE") { tap(R.id.whiteBtn); type(R.id.left_flag, "AB"); assertEquals("Wrong character: B", lastDialog()) }
        assertEquals("Wf(A)", lpw?.ringCode)
        // Two different wrong letters side by side are both dropped.
        val lpwTwo = saveWith(4930, "LPW_CODE") { tap(R.id.whiteBtn); type(R.id.left_flag, "BD") }
        assertEquals("Wf", lpwTwo?.ringCode)
    }

    @Test
    fun uploadedObservationShowsItsCodeLocked() {
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val uploaded = Observation(speciesCode = 5320, ringCode = "XY12", ringCodeLong = "XY12", ringType = "C").apply {
            moduleCode = "CODE"; uploadedToSite = "www.example.org"; latitude = 52.1; longitude = 5.2
        }
        ActivityScenario.launch<ObservationActivity>(Intent(ctx, ObservationActivity::class.java).putExtra("speciesCode", 5320)).use { sc ->
            sc.onActivity { act -> uploaded.id = runBlocking { act.viewModel.repository.observationDao.insert(uploaded) }.toInt() }
        }
        val stored = saveWith(5320, "CODE", Intent(ctx, ObservationActivity::class.java).putExtra("id", uploaded.id)) {
            val field = it.detailsFragment!!.ringHelper!!.requireView().findViewById<EditText>(R.id.codeRingCodeInput)
            assertEquals("XY12", field.text.toString())
            assertFalse(field.isEnabled)
        }
        assertEquals(listOf("C", "XY12", "XY12"), stored?.let { o -> listOf(o.ringType, o.ringCode, o.ringCodeLong) })
    }
}
