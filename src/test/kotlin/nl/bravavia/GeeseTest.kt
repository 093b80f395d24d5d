/*
 * Robolectric tests that drive the geese screens the way a user reaches them and then check what
 * the Repository stored. fromGeneralTab seeds the database, optionally giving several birds one
 * shared GeeseOas record. It edits the stored bird from MainActivity's list, can enter further
 * birds on ObservationActivity, and taps a named row's text field on page 1. It then launches the
 * geese activity that tap starts and hands it to the test block. The tap and back helpers act on
 * Compose semantics nodes. stored and storedOas read results back from the DAO, and tests poll
 * them with waitUntil rather than asserting once.
 */
package nl.bravavia

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.bravavia.ObservationUi.idle
import nl.bravavia.ObservationUi.label
import nl.bravavia.ObservationUi.semantics
import nl.bravavia.ObservationUi.waitUntil
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.ui.main.onObsActionChosen
import nl.bravavia.ui.newobs.ObservationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.PreferencesProvider

/**
 * The geese screens, opened from the general tab of a geese observation (project 1001)
 * as the app opens them, store what they edit in the flock record and link its observations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class GeeseTest {

    /**
     * config[] throws if the node has no OnClick, and !! throws if its action is null; idle() then
     * lets the click's effects run before the caller continues.
     */
    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke(); idle() }

    /** The back arrow of a geese screen's top bar (the first clickable element). */
    private fun back(activity: Activity) = semantics(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.click()

    /** A geese observation (Greylag Goose with a neck collar) in the list. */
    private fun goose(ring: String) = Observation().apply {
        speciesCode = 1610; ringCode = ring; moduleCode = "NECK"; ringType = "N"; project = "GEESE"; projectId = 1001
        // Only the ring code differs between calls, so tests find their rows and stored records by
        // ringCode.
        latitude = 53.2; longitude = 6.5; localDateTime = "2024-02-10 09:00"
    }

    /** Taps the row or check box of [label] (a ring code or a name). */
    private fun tap(screen: Activity, label: String) {
        // Waits first so the node list is not read before composition has produced the label.
        waitUntil("$label shown") { semantics(screen).any { it.label() == label } }
        val nodes = semantics(screen)
        // If the labelled node has no click action itself, the node just before it in semantics
        // order is clicked, as with a check box placed ahead of its text.
        val at = nodes.indexOfFirst { it.label() == label }
        (if (nodes[at].config.getOrNull(SemanticsActions.OnClick) != null) nodes[at] else nodes[at - 1]).click()
    }

    /**
     * Opens [stored] from the list, taps the general tab's geese row [rowName] and runs [block]
     * on the geese screen that opens. The [flock] mates share one flock record with [stored]; the
     * [next] birds are entered after it on the observation screen, one after another (COPY or DONE,
     * then the code).
     */
    private fun fromGeneralTab(stored: Observation, rowName: String, flock: List<Observation> = emptyList(), next: List<String> = emptyList(), block: (Repository, Activity) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            lateinit var mainActivity: MainActivity
            // onActivity runs synchronously on the main thread, so mainActivity is set before the
            // next line reads it.
            main.onActivity { mainActivity = it }
            val repository = mainActivity.viewModel.repository
            runBlocking {
                if (flock.isNotEmpty()) {
                    // The new flock record is saved first; every flock mate plus stored then gets
                    // its geeseOasUuid, so all of them share one record.
                    val oas = GeeseOas().also { repository.saveGeeseOas(it) }
                    (flock + stored).forEach { it.geeseOasUuid = oas.geeseOasUuid; repository.observationDao.insertObservation(it) }
                } else repository.observationDao.insertObservation(stored)
            }
            // The list fills asynchronously from the database, so the row is polled for before the
            // EDIT action is sent for it.
            waitUntil("the row") { mainActivity.viewModel.obsItems.value.orEmpty().any { it.ringCode == stored.ringCode } }
            mainActivity.onObsActionChosen(mainActivity.viewModel.obsItems.value!!.first { it.ringCode == stored.ringCode }, app.search.ObservationAction.EDIT)
            idle()
            // Robolectric only records the started intent, so it is relaunched here with
            // launchActivityForResult.
            val intent = shadowOf(mainActivity).nextStartedActivityForResult.intent
            ActivityScenario.launchActivityForResult<ObservationActivity>(intent).use { o ->
                waitUntil("observation screen") { var ok = false; o.onActivity { ok = it.viewPager.adapter != null }; ok }
                next.forEach { code ->
                    // a stored bird is copied, a new one is done with
                    var before = ""
                    // The current uuid is kept to detect the switch to the next bird. An unsaved
                    // observation is finished with Done, a stored one with Copy. For example, with
                    // next = GF2, GF3 the first pass copies the stored GF1.
                    o.onActivity { before = it.viewModel.repository.currentObservation.uuid; shadowOf(it).clickMenuItem(if (it.viewModel.repository.currentObservation.isUnsaved) R.id.action_done else R.id.action_copy) }
                    waitUntil("next bird") { var ok = false; o.onActivity { ok = it.viewModel.repository.currentObservation.uuid != before }; ok }
                    // The new bird's neck ring field must be on screen before its code is typed.
                    waitUntil("code field") { var ok = false; o.onActivity { ok = it.findViewById<EditText>(R.id.neckRingCodeInput)?.isShown == true }; ok }
                    o.onActivity { it.findViewById<EditText>(R.id.neckRingCodeInput).setText(code) }
                    idle()
                }
                lateinit var obsActivity: ObservationActivity
                // Page 1 of the pager holds geeseDataLayout with the geese rows.
                o.onActivity { obsActivity = it; it.viewPager.currentItem = 1 }
                idle()
                val label = obsActivity.findViewById<ViewGroup>(R.id.geeseDataLayout).let { layout ->
                    val all = mutableListOf<TextView>()
                    // Collects every nameView TextView at any depth; first() throws
                    // NoSuchElementException if no row has the text rowName.
                    fun walk(v: View) { if (v is TextView && v.id == R.id.nameView) all += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
                    walk(layout); all.first { it.text.toString() == rowName }
                }
                // The row's text field is looked up within the label's own parent, so it belongs
                // to that row.
                val field = (label.parent as View).findViewById<EditText>(R.id.stringEditText)
                val now = SystemClock.uptimeMillis()
                // A down and an up event at (1,1), 10 ms apart, form a tap on the field, which
                // starts the geese screen.
                field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
                field.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
                var geeseIntent: android.content.Intent? = null
                waitUntil("geese screen") {
                    var next = shadowOf(obsActivity).nextStartedActivity
                    // Drains the recorded intents and drops any whose class name lacks ".Geese",
                    // so the first geese intent is kept.
                    while (next != null && next.component?.className?.contains(".Geese") != true) next = shadowOf(obsActivity).nextStartedActivity
                    geeseIntent = next
                    next != null
                }
                // The recorded intent is started for real; use closes the geese screen after the
                // block.
                ActivityScenario.launch<Activity>(geeseIntent!!).use { g ->
                    idle()
                    lateinit var screen: Activity
                    g.onActivity { screen = it }
                    // Assertion failures are rethrown with the screen's class, its semantics
                    // labels and its texts appended; other exceptions pass through unchanged.
                    try { block(repository, screen) } catch (e: AssertionError) { throw AssertionError(e.message + " on " + screen.javaClass.simpleName + ": " + semantics(screen).map { it.label() } + screenTexts(screen), e) }
                }
            }
        }
    }

    /**
     * Reads the flow's first emission; single throws unless exactly one observation has this ring
     * code.
     */
    private fun stored(repository: Repository, ring: String) = runBlocking { repository.observationDao.getObservationsFlow().first().single { it.ringCode == ring } }

    /**
     * The false argument is withGroupsAndFamilies, so groups and families are not loaded here.
     */
    private fun storedOas(repository: Repository, ring: String) = runBlocking { repository.getGeeseOas(stored(repository, ring).geeseOasUuid, false) }

    @Test
    fun chosenCoObserversAreStoredInTheFlockRecord() {
        // commit writes synchronously, so the names are in place before the screens open.
        PreferencesProvider.getPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("__GEESECOOBSERVERS__", "Anna,Bert").commit()
        fromGeneralTab(goose("GO1"), "Other observers") { repository, screen ->
            waitUntil("observer rows") { semantics(screen).any { it.label() == "Bert" } }
            tap(screen, "Bert")
            back(screen)
            // Only Bert was tapped, so the flock record must list him alone.
            waitUntil("observers stored") { storedOas(repository, "GO1")?.observerList == listOf("Bert") }
        }
    }
    @Test
    fun countOfOtherSpeciesIsStoredInTheFlockRecord() {
        fromGeneralTab(goose("GO2"), "Geese count") { repository, screen ->
            waitUntil("species rows") { semantics(screen).any { it.label() == "Barnacle Goose" } }
            val nodes = semantics(screen)
            // Takes the first editable node at or after the Barnacle Goose label, which is the
            // field in that species' row.
            val field = nodes.drop(nodes.indexOfFirst { it.label() == "Barnacle Goose" }).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            // Invoking SetText stands in for typing 12 into the field.
            field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("12"))
            idle()
            back(screen)
            waitUntil("count stored") { storedOas(repository, "GO2")?.speciesCountList.orEmpty().any { it.speciesCode == 1670 && it.number == 12 } }
        }
    }

    @Test
    fun familyWithItsYoungIsStoredAndLinkedToThem() {
        // the young are the birds entered just before the adult, each listed under its own code
        fromGeneralTab(goose("GF1"), "Family", next = listOf("GF2", "GF3")) { repository, screen ->
            tap(screen, "Select the young in this family.")
            // GF3, the last bird entered, is the one the screen was opened on. GF1 and GF2 are
            // tapped as its young.
            tap(screen, "GF1")
            tap(screen, "GF2")
            back(screen)
            waitUntil("young linked") { stored(repository, "GF1").geeseFamilyUuid.isNotEmpty() && stored(repository, "GF2").geeseFamilyUuid.isNotEmpty() }
            val family = runBlocking { repository.geeseFamilyDao.getFamily(stored(repository, "GF2").geeseFamilyUuid) }!!
            // The comparison is by list, so the young must be stored in the order GF1, GF2.
            assertEquals(listOf(stored(repository, "GF1").uuid, stored(repository, "GF2").uuid), family.young)
            assertEquals(family.geeseFamilyUuid, stored(repository, "GF1").geeseFamilyUuid)
            // The untapped GF3 keeps an empty family uuid.
            assertEquals("", stored(repository, "GF3").geeseFamilyUuid)
        }
    }

    @Test
    fun groupOfTwoIsStoredAndLinked() {
        // GG2 and GG3 share GG1's flock record, so all three are listed as candidates; only GG1
        // and GG2 are tapped.
        fromGeneralTab(goose("GG1"), "Group", listOf(goose("GG2"), goose("GG3"))) { repository, screen ->
            tap(screen, "GG1")
            tap(screen, "GG2")
            back(screen)
            waitUntil("group linked") { stored(repository, "GG1").geeseGroupUuid.isNotEmpty() && stored(repository, "GG2").geeseGroupUuid.isNotEmpty() }
            val group = runBlocking { repository.geeseFamilyDao.findGeeseGroup(stored(repository, "GG1").geeseGroupUuid) }!!
            // Members are compared as sets, so their order does not matter.
            assertEquals(setOf(stored(repository, "GG1").uuid, stored(repository, "GG2").uuid), group.members.toSet())
            assertEquals(group.geeseGroupUuid, stored(repository, "GG2").geeseGroupUuid)
            assertEquals("", stored(repository, "GG3").geeseGroupUuid)
            // the upload names the members by their own observation ids
            val oas = runBlocking { repository.getGeeseOas(stored(repository, "GG1").geeseOasUuid, withGroupsAndFamilies = true) }!!
            val sent = nl.bravavia.network.geese.models.GeeseOas.fromGeeseOasModel(oas, repository.speciesLoader)!!.groups!!.single()
            // The uploaded individuals carry the observations' database ids, not their uuids.
            assertEquals(setOf(stored(repository, "GG1").id, stored(repository, "GG2").id), sent.individuals.map { it.obsId }.toSet())
        }
    }
}
