package nl.bravavia

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.saveObservationJob
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.bravavia.models.Observation
import nl.bravavia.ui.ConfigActivity
import nl.bravavia.ui.ReleaseNotesActivity
import nl.bravavia.ui.ReportActivity
import nl.bravavia.ui.SpotFinderActivity
import nl.bravavia.ui.ToolsActivity
import nl.bravavia.ui.UploadActivity
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen, each job from MainActivity as a user runs it: the list with its
 * counts, the filter, the selection's delete, undo and report mark, the CSV mail, the menu's
 * destinations and the release notes after an upgrade.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = ApplicationProvider.getApplicationContext<BravaVia>()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var activity: MainActivity

    private fun text(id: Int) = app.getString(id)

    /** Starts the app as after an earlier run of this version, unless told otherwise. */
    private fun launch(storedVersion: String = "3.5.9 2023-05-18") {
        // An open popup (the overflow menu) polls its place on screen every frame while shown, so
        // an idle of the looper runs frame after frame without end; as Compose's own test rule
        // does, such endless frame loops are ended rather than run.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("endless frames")
        }) }
        prefs.edit().putString("__RELEASE_NOTES_VERSION__", storedVersion).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { activity = it }
        idle()
    }

    @After
    fun close() {
        scenario?.close()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    /** Lets the main looper run for a moment of (fake) time: frames, animations, posted work. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; shown: ${texts()}")
    }

    /** The Compose semantics nodes of every window, the newest window (dialog, menu) first. */
    private fun nodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val owners = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is RootForTest) owners += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        views.filterIsInstance<View>().reversed().forEach { walk(it) }
        return owners.flatMap { it.laidOutNodes() }
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun shown(text: String) = texts().any { it.contains(text) }

    /** Does what a finger does on the first node matching: the action of it or of its nearest parent that has one. */
    private fun <T : Function<Boolean>> act(what: String, action: SemanticsPropertyKey<AccessibilityAction<T>>,
            match: (SemanticsNode) -> Boolean, run: (T) -> Unit) {
        idle()
        for (hit in nodes().filter(match)) {
            var node: SemanticsNode? = hit
            while (node != null) {
                val found = node.config.getOrNull(action)?.action
                if (found != null) { run(found); idle(); return }
                node = node.parent
            }
        }
        fail("no $what among ${texts()}")
    }

    private fun hasText(text: String, ignoreCase: Boolean = false): (SemanticsNode) -> Boolean = { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase) } }

    private fun described(text: String): (SemanticsNode) -> Boolean = { n ->
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) }

    private fun tap(text: String) = act(text, SemanticsActions.OnClick, hasText(text)) { it() }

    private fun tapIcon(description: String) = act(description, SemanticsActions.OnClick, described(description)) { it() }

    /** Stores the observations and waits until the list shows them; by default MUST_UPLOAD (a GRIEL sighting), two MUST_REPORT, one REPORTED. */
    private fun seed(list: List<Observation> = listOf(
            Observation(speciesCode = 4500, ringCode = "UPL1", project = "GRIEL", projectId = 5, ringingCentreCode = "NLA",
                localDateTime = "2024-05-01 10:00:00"),
            Observation(speciesCode = 4500, ringCode = "ABX2", localDateTime = "2024-05-02 10:00:00"),
            Observation(speciesCode = 4500, ringCode = "REP3", localDateTime = "2024-05-03 10:00:00"),
            Observation(speciesCode = 4500, ringCode = "DONE4", reported = true, localDateTime = "2024-05-04 10:00:00")
        )): List<Observation> {
        runBlocking { list.forEach { it.id = activity.viewModel.repository.saveObservationJob(it) } }
        waitFor("the stored observations in the list") { list.all { shown(it.ringCode) } }
        return list
    }

    private fun stored() = runBlocking { activity.viewModel.repository.observationDao.getObservationsFlow().first() }

    private fun longPress(ringCode: String) = act(ringCode, SemanticsActions.OnLongClick,
        { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(ringCode) } }) { it() }

    /** The list shows the stored observations and the upload / report / incomplete counts. */
    @Test
    fun listShowsStoredObservationsWithCounts() {
        launch()
        seed()
        waitFor("the counts") { shown("1 / 2 / 0") }
    }

    /** A CRB oystercatcher with a two-character ring code and no ring colour, and a species the reference list lacks, are listed. */
    @Test
    fun listShowsObservationsWithShortRingCodesAndUnknownSpecies() {
        launch()
        seed(listOf(Observation(speciesCode = 4500, ringCode = "AB", project = "CRB"), Observation(speciesCode = 99999, ringCode = "UNK9")))
    }

    /** Typing a ring code in the filter sheet narrows the list to the matching observations. */
    @Test
    fun filterNarrowsTheList() {
        launch()
        seed()
        tapIcon(text(R.string.filter_list))
        act("ring code field", SemanticsActions.SetText, hasText(text(R.string.ring_code))) { it(AnnotatedString("abx")) }
        waitFor("only ABX2 listed") { !shown("REP3") && !shown("UPL1") }
        assertTrue(shown("ABX2"))
        assertEquals(1, activity.viewModel.filteredObservations.value.size)
    }

    /** Select all, delete (confirmed), then undo puts every observation back. */
    @Test
    fun selectAllDeleteThenUndo() {
        launch()
        val seeded = seed()
        longPress("ABX2")
        tapIcon("Select all")
        waitFor("all selected") { activity.viewModel.currentSelectedIds().size == seeded.size }
        tapIcon("Delete selected observations")
        tap(text(R.string.ok))
        waitFor("the rows gone") { seeded.none { shown(it.ringCode) } }
        assertTrue(stored().isEmpty())
        act("undo", SemanticsActions.OnClick, hasText(text(R.string.undo), ignoreCase = true)) { it() }
        waitFor("the rows back") { seeded.all { shown(it.ringCode) } }
        assertEquals(seeded.map { it.uuid }.toSet(), stored().map { it.uuid }.toSet())
    }

    /** Marking the selection reported stores it as reported; the report count drops. */
    @Test
    fun markSelectionReported() {
        launch()
        seed()
        longPress("REP3")
        tapIcon("More actions")
        tap(text(R.string.mark_selection_reported))
        waitFor("REP3 stored as reported") { stored().single { it.ringCode == "REP3" }.reported }
        assertTrue(!stored().single { it.ringCode == "ABX2" }.reported)
        waitFor("the new counts") { shown("1 / 1 / 0") }
    }

    private fun openMenu(title: String) {
        tapIcon(text(R.string.menu))
        idle()
        tap(title)
    }

    /** Without an address the settings open in e-mail mode; once saved, the CSV goes out attached to a mail. */
    @Test
    fun csvMailAsksAddressThenSends() {
        ScreensUi.forgetFileProviderFolders()
        launch()
        seed()
        openMenu(text(R.string.send_csv_by_mail))
        val config = shadowOf(activity).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, config.component?.className)
        assertEquals(1, config.getIntExtra("actionCode", 0))

        // A mail app is installed; the settings screen saves the address and hands back code 1.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("*/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } })
        prefs.edit().putString("__EMAIL__", "ringer@example.org").commit()
        shadowOf(activity).receiveResult(config, Activity.RESULT_OK, Intent().putExtra("actionCode", 1))

        var send: Intent? = null
        waitFor("the send intent") {
            var next = shadowOf(activity).nextStartedActivity
            while (next != null && send == null) {
                if (next.action == Intent.ACTION_SEND) send = next
                next = shadowOf(activity).nextStartedActivity
            }
            send != null
        }
        assertEquals(listOf("ringer@example.org"), send!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        @Suppress("DEPRECATION")
        val uri = send!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val csv = app.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
        assertTrue(csv, listOf("UPL1", "ABX2", "REP3", "DONE4").all { csv.contains(it) })
    }

    /** Every entry of the menu opens its screen. */
    @Test
    fun eachMenuDestinationOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        launch()
        prefs.edit().putString("__SPOTFINDER__", "Y").commit()
        val expected = listOf(
            R.string.new_observation to SearchSpeciesActivity::class.java,
            R.string.upload_observations to UploadActivity::class.java,
            R.string.report_observations to ReportActivity::class.java,
            R.string.data_tools to ToolsActivity::class.java,
            R.string.spotfinder to SpotFinderActivity::class.java,
            R.string.settings to ConfigActivity::class.java,
            R.string.release_notes to ReleaseNotesActivity::class.java
        )
        for ((title, screen) in expected) {
            openMenu(text(title))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(text(title), ComponentName(app, screen), started?.component)
        }
    }

    /** After an upgrade from an older release the release notes open, once. */
    @Test
    fun releaseNotesAfterUpgrade() {
        launch(storedVersion = "3.4.2")
        assertEquals(ComponentName(app, ReleaseNotesActivity::class.java), shadowOf(activity).nextStartedActivity?.component)
        scenario!!.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario!!.onActivity { activity = it }
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
