/*
 * Walks the observation screens as a user would, under Robolectric with a fixed screen size:
 * MainActivity, the species search, and the tabbed observation screen. Compose elements are found
 * and tapped through their semantics nodes, classic views through a walk of the view tree, and
 * dialogs through ShadowDialog. Robolectric only records activities started for result, so each
 * test takes the next started intent from the activity's shadow, launches it with ActivityScenario
 * and returns its result through receiveResult. What the screens stored is read through the
 * repository's observation DAO, polled with waitUntil rather than read once. Fine location is
 * granted before every test.
 */
package nl.bravavia

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.IntInputView
import app.common.LongInputView
import app.repository.Repository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.bravavia.ObservationUi.idle
import nl.bravavia.ObservationUi.label
import nl.bravavia.ObservationUi.semantics
import nl.bravavia.ObservationUi.waitUntil
import nl.bravavia.models.Observation
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.ui.main.onObsActionChosen
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Species search, the observation screen and its tabs, save, edit, copy, back with
 * unsaved changes, and the start by another app; each from MainActivity or its list as a user goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ObservationTest {

    @Before
    fun grantLocation() {
        // Granted before every test; the location test adds the coarse permission itself.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    // ---- the user's hands ----

    private fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

    /** Taps the clickable Compose element whose text or description contains [label]. */
    private fun tap(activity: Activity, label: String) {
        // Nodes are scanned in the order semantics returns them, and the first clickable one whose
        // label contains the text wins, so a short label can hit a longer one that contains it;
        // with no match the error lists every label seen.
        val node = semantics(activity).firstOrNull { it.clickable() && it.label().contains(label) }
            ?: throw AssertionError("nothing to tap labelled $label in " + semantics(activity).map { it.label() })
        // The node's OnClick action is invoked directly rather than through a touch, then the
        // looper is idled so the click's effects have run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Collects the views of the given type under root, root included, depth first with each parent
     * before its children.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) out += type.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The row view (MapSelectLayout, StringInputView, ...) whose name label reads [name]. */
    private fun row(root: View, name: String, nth: Int = 0): ViewGroup {
        // Only shown name labels with exactly this text count; nth picks among equal names, as
        // with the two "Behaviour" rows, and too high an nth fails with an index error.
        val label = views(root, TextView::class.java).filter { it.id == R.id.nameView && it.text.toString() == name && it.isShown }[nth]
        var v: View = label
        // Climbs from the label until its parent is generalLayout or geeseDataLayout, so the view
        // returned is that container's direct child holding the whole row.
        while ((v.parent as View).id != R.id.generalLayout && (v.parent as View).id != R.id.geeseDataLayout) v = v.parent as View
        return v as ViewGroup
    }

    private fun choose(activity: Activity, rowName: String, choice: String, nth: Int = 0) {
        // Rows are always looked up on page 1, the general tab; the row's select button opens a
        // list dialog.
        row(page(activity, 1), rowName, nth).findViewById<Button>(R.id.selectButton).performClick()
        idle()
        // The newest dialog is taken to be the one the select button opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The first adapter item whose toString equals the choice; no match throws
        // NoSuchElementException.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == choice }
        // Clicks through the list view's own item handling, with the row view built by the
        // adapter, as a tap on that row would.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    /** The user's finger on the screen, before a change. */
    private fun touch(activity: Activity) =
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 400f, 0))

    /**
     * Sets the page and idles the looper so that page is laid out before anything on it is looked
     * up.
     */
    private fun page(activity: Activity, page: Int): View {
        (activity as ObservationActivity).viewPager.currentItem = page
        idle()
        // Returns the pager itself, not the page, so lookups in it search every page view the
        // pager currently holds.
        return activity.findViewById(R.id.view_pager)
    }

    /** Picks [module] in the ring tab's module spinner. */
    private fun chooseModule(o: ActivityScenario<ObservationActivity>, module: String) =
        o.onActivity { a ->
            val spinner = page(a, 0).findViewById<Spinner>(R.id.ringModuleSpn)
            // Items are compared by toString; on failure the message lists every module offered.
            val items = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
            assertTrue("modules offered: $items", module in items)
            spinner.setSelection(items.indexOf(module))
        }

    private fun typeRingCode(o: ActivityScenario<ObservationActivity>, code: String) {
        // The leg ring code field is looked for only after the "Single leg ring" module is picked.
        chooseModule(o, "Single leg ring")
        // onActivity runs the block on the activity and returns, so a local flag carries the
        // answer out to waitUntil.
        waitUntil("code field") { var ok = false; o.onActivity { ok = it.findViewById<EditText>(R.id.legRingCodeInput)?.isShown == true }; ok }
        o.onActivity { it.findViewById<EditText>(R.id.legRingCodeInput).setText(code) }
        idle()
    }

    private fun repository(o: ActivityScenario<ObservationActivity>): Repository {
        // lateinit lets onActivity assign the repository, which is returned after the block has
        // run.
        lateinit var r: Repository
        o.onActivity { r = it.viewModel.repository }
        return r
    }

    /**
     * A set adapter on the pager is taken as the sign that the observation screen is ready.
     */
    private fun waitForPager(o: ActivityScenario<ObservationActivity>) =
        waitUntil("observation screen") { var ok = false; o.onActivity { ok = it.viewPager.adapter != null }; ok }

    /** From the main screen's + button through the species search to the observation screen. */
    private fun <R> startNewObservation(species: String, earlier: Observation? = null, block: (MainActivity, ActivityScenario<ObservationActivity>) -> R): R =
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            // Captured once; later calls use this activity outside onActivity.
            lateinit var mainActivity: MainActivity
            main.onActivity { mainActivity = it }
            // The earlier observation goes straight into the DAO before the + tap, so it is
            // already stored when the observation screen opens.
            earlier?.let { runBlocking { mainActivity.viewModel.repository.observationDao.insertObservation(it) } }
            tap(mainActivity, "New observation")
            // Takes the search intent MainActivity just recorded; the next call returns the intent
            // recorded after it.
            val search = shadowOf(mainActivity).nextStartedActivityForResult
            // The result is read while the search scenario is still open.
            val result = ActivityScenario.launchActivityForResult<SearchSpeciesActivity>(search.intent).use { s ->
                waitUntil("species list") { var ok = false; s.onActivity { ok = semantics(it).any { n -> n.label() == species } }; ok }
                s.onActivity { tap(it, species) }
                s.result
            }
            // Handing the result back with the same intent is what makes MainActivity record the
            // observation screen's intent read next.
            shadowOf(mainActivity).receiveResult(search.intent, result.resultCode, result.resultData)
            idle()
            val obsIntent = shadowOf(mainActivity).nextStartedActivityForResult
            ActivityScenario.launchActivityForResult<ObservationActivity>(obsIntent.intent).use { o ->
                waitForPager(o)
                block(mainActivity, o)
            }
        }

    /**
     * first takes the flow's current list, giving one snapshot of every stored observation.
     */
    private fun storedObservations(repository: Repository): List<Observation> =
        runBlocking { repository.observationDao.getObservationsFlow().first() }

    // ---- the jobs ----

    @Test
    fun searchNarrowsTheListAndTheChosenSpeciesOpensTheObservationScreen() {
        // The same steps as startNewObservation, done inline so each intent and the returned
        // species code can be asserted.
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            lateinit var mainActivity: MainActivity
            main.onActivity { mainActivity = it }
            tap(mainActivity, "New observation")
            val search = shadowOf(mainActivity).nextStartedActivityForResult
            assertEquals(SearchSpeciesActivity::class.java.name, search.intent.component!!.className)
            ActivityScenario.launchActivityForResult<SearchSpeciesActivity>(search.intent).use { s ->
                waitUntil("species list") { var ok = false; s.onActivity { ok = semantics(it).any { n -> n.label() == "Favorites" } }; ok }
                // the search icon beside the title opens the search field
                s.onActivity { a -> semantics(a).last { it.clickable() && it.label().isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke() }
                // Idles after the search icon's click so the search field exists before the text
                // action is looked up.
                idle()
                // Text goes in through the first node that accepts SetText, as typing would.
                s.onActivity { a -> semantics(a).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("spoon")) }
                // The filter counts as applied once "Barnacle Goose" is no longer listed.
                waitUntil("filtered list") { var ok = false; s.onActivity { ok = semantics(it).none { n -> n.label() == "Barnacle Goose" } }; ok }
                // Clickable labels other than empty ones and the "Favorite" hearts are the species
                // rows; only the spoonbill may be left.
                s.onActivity { a ->
                    val names = semantics(a).filter { it.clickable() }.map { it.label() }.filter { it.isNotEmpty() && it != "Favorite" }
                    assertEquals(listOf("Eurasian Spoonbill"), names)
                    tap(a, "Eurasian Spoonbill")
                }
                // The search must report RESULT_OK before its result is handed back.
                assertEquals(Activity.RESULT_OK, s.result.resultCode)
                shadowOf(mainActivity).receiveResult(search.intent, s.result.resultCode, s.result.resultData)
            }
            idle()
            val obsIntent = shadowOf(mainActivity).nextStartedActivityForResult.intent
            assertEquals(ObservationActivity::class.java.name, obsIntent.component!!.className)
            // The intent carries 1440, the species code chosen on the search screen.
            assertEquals(1440, obsIntent.getIntExtra("speciesCode", 0))
        }
    }

    /**
     * Builds a stored spoonbill with a position, a time and the remark "first"; tests give each a
     * different ring code so they find their own row.
     */
    private fun spoonbill(ring: String) = Observation().apply {
        speciesCode = 1440; ringCode = ring; moduleCode = "LEG"; latitude = 52.37; longitude = 4.89
        // The time 10:00 and the remark "first" are what the edit and discard tests check against
        // later.
        localDateTime = "2024-04-01 10:00:00"; remarks = "first"
    }

    private fun saveWithDone(o: ActivityScenario<ObservationActivity>) {
        // Presses the done menu item through the activity's shadow, then idles.
        o.onActivity { shadowOf(it).clickMenuItem(R.id.action_done) }
        idle()
    }

    /** Opens the list row showing [ring] on the main screen, as a tap on it does. */
    private fun <R> openRow(stored: Observation, block: (MainActivity, Repository, ActivityScenario<ObservationActivity>) -> R): R =
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            lateinit var mainActivity: MainActivity
            main.onActivity { mainActivity = it }
            val repository = mainActivity.viewModel.repository
            runBlocking { repository.observationDao.insertObservation(stored) }
            // the row's tap (EDIT) as the list hands it to the screen
            waitUntil("the row") { mainActivity.viewModel.obsItems.value.orEmpty().any { it.ringCode == stored.ringCode } }
            // Calls the list's action handler with EDIT directly, as a tap on the row does.
            mainActivity.onObsActionChosen(mainActivity.viewModel.obsItems.value!!.first { it.ringCode == stored.ringCode }, app.search.ObservationAction.EDIT)
            idle()
            // The observation screen's intent, recorded by the EDIT action.
            val intent = shadowOf(mainActivity).nextStartedActivityForResult.intent
            ActivityScenario.launchActivityForResult<ObservationActivity>(intent).use { o ->
                waitForPager(o)
                block(mainActivity, repository, o)
            }
        }

    @Test
    fun newObservationIsSavedWithItsGeneralFieldsAndLocationAndShowsInTheList() {
        // The earlier spoonbill at 52.37, 4.89 is what the location tab later offers as the
        // previous position.
        startNewObservation("Eurasian Spoonbill", earlier = spoonbill("OLD1")) { main, o ->
            typeRingCode(o, "AB12")
            // a time later than now is refused: the time kept is still the one shown, also after a date is picked
            lateinit var shownTime: String
            // The shown time is kept before the time picker is opened, to check later that it is
            // unchanged.
            o.onActivity { a -> row(page(a, 1), "Date and time").findViewById<EditText>(R.id.timeEditText).let { shownTime = it.text.toString(); it.performClick() } }
            idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).let { it.updateTime(23, 59); it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            idle()
            // The 23:59 pick is expected to be refused with the future-date toast.
            assertEquals(ApplicationProvider.getApplicationContext<Application>().getString(R.string.future_date_not_allowed), ShadowToast.getTextOfLatestToast())
            o.onActivity { a ->
                choose(a, "Sex", "female")
                // The assertions below show the choices "female" and "after 1cy" stored as codes
                // "F" and "4".
                choose(a, "Age", "after 1cy")
                // Typed straight into the Remarks row's EditText.
                row(page(a, 1), "Remarks").findViewById<EditText>(R.id.stringEditText).setText("near the dyke")
                // Opens the date picker from the same row.
                row(page(a, 1), "Date and time").findViewById<EditText>(R.id.dateEditText).performClick()
            }
            idle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).let { it.updateDate(2024, 4, 3); it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            idle()
            // After the date is picked the time field still shows the time kept before the refused
            // 23:59.
            o.onActivity { a -> assertEquals(shownTime, row(page(a, 1), "Date and time").findViewById<EditText>(R.id.timeEditText).text.toString()) }
            o.onActivity { a -> row(page(a, 1), "Date and time").findViewById<EditText>(R.id.timeEditText).performClick() }
            idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).let { it.updateTime(14, 30); it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            idle()
            // the location tab offers the previous observation's position
            o.onActivity { a -> page(a, 2).findViewById<Button>(R.id.previousLocationBtn).performClick() }
            // A latitude other than 0.0 marks the previous position as taken.
            waitUntil("position taken") { var ok = false; o.onActivity { ok = it.viewModel.repository.currentObservation.latitude != 0.0 }; ok }
            // The description is typed after the position is taken, so it stays in place when the
            // observation is saved.
            o.onActivity { it.findViewById<EditText>(R.id.locationDescriptionEdit).setText("Dyke path") }
            saveWithDone(o)
            val repository = repository(o)
            // Saving is awaited through the DAO until the new ring code appears.
            waitUntil("stored") { storedObservations(repository).any { it.ringCode == "AB12" } }
            val saved = storedObservations(repository).single { it.ringCode == "AB12" }
            assertEquals(1440, saved.speciesCode)
            assertEquals("F", saved.sexCode)
            assertEquals("4", saved.ageCode)
            assertEquals("near the dyke", saved.remarks)
            // DatePickerDialog months start at 0, so the 4 given above is stored as month 05; only
            // the prefix up to the minutes is checked.
            assertTrue(saved.localDateTime, saved.localDateTime.startsWith("2024-05-03 14:30"))
            // Latitude and longitude equal those of the earlier observation, so the
            // previous-location button supplied them.
            assertEquals(52.37, saved.latitude, 1e-9)
            assertEquals(4.89, saved.longitude, 1e-9)
            assertEquals("Dyke path", saved.locationDescription)
            // The main screen's list must show the new ring code too.
            waitUntil("row in the list") { semantics(main).any { it.label().contains("AB12") } }
            // the screen goes on with the next, empty observation
            backClosesWithoutAsking(o)
        }
    }

    @Test
    fun aClearedNumberFieldIgnoresPlusAndMinus() {
        // Starts the observation screen directly with species 5320, without going through the main
        // screen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ObservationActivity::class.java).putExtra("speciesCode", 5320)
        ActivityScenario.launch<ObservationActivity>(intent).use { o ->
            waitForPager(o)
            // the godwit's group sample: counts with plus and minus buttons
            chooseModule(o, "Godwit: group sample")
            // The count field is the first IntInputView whose plus button is shown.
            fun count(a: Activity) = views(a.window.decorView, IntInputView::class.java).firstOrNull { it.findViewById<View>(R.id.plusBtn).isShown }
            waitUntil("the sample's counts") { var ok = false; o.onActivity { ok = count(it) != null }; ok }
            o.onActivity { a ->
                val field = count(a)!!
                // From 2 one plus press gives 3.
                field.editText.setText("2")
                field.findViewById<View>(R.id.plusBtn).performClick()
                assertEquals("3", field.editText.text.toString())
                // With the field emptied, plus and minus are pressed and the field must stay
                // empty.
                field.editText.setText("")
                field.findViewById<View>(R.id.plusBtn).performClick()
                field.findViewById<View>(R.id.minusBtn).performClick()
                idle()
                assertEquals("", field.editText.text.toString())
                // The activity is not finishing after the presses on the empty field.
                assertFalse(a.isFinishing)
            }
        }
    }

    @Test
    fun aBtgBehaviourOfIncubatingShowsTheNestIdField() {
        // The stored row carries projectId 21.
        openRow(spoonbill("BT12").apply { projectId = 21 }) { _, _, o ->
            o.onActivity { a ->
                val nestId = views(page(a, 1), LongInputView::class.java).single()
                // The nest id field is hidden before the behaviour is picked.
                assertFalse(nestId.isShown)
                // the second "Behaviour" row is the btg project's own
                choose(a, "Behaviour", "incubating", nth = 1)
                // Choosing "incubating" in the second "Behaviour" row shows the nest id field.
                assertTrue(nestId.isShown)
            }
        }
    }

    @Test
    fun aRowOpensForEditingAndTheChangeIsSaved() {
        // The stored 10:00:00 is expected to show as 10:00 in the time field.
        openRow(spoonbill("ED12")) { _, repository, o ->
            o.onActivity { a -> assertEquals("10:00", row(page(a, 1), "Date and time").findViewById<EditText>(R.id.timeEditText).text.toString()) }
            o.onActivity { a -> row(page(a, 1), "Remarks").findViewById<EditText>(R.id.stringEditText).setText("changed") }
            saveWithDone(o)
            // The edit must update the stored row, not add one: the count stays at one.
            waitUntil("updated") { storedObservations(repository).single { it.ringCode == "ED12" }.remarks == "changed" }
            assertEquals(1, storedObservations(repository).size)
        }
    }

    @Test
    fun copyStoresTheObservationAndStartsANewOneWithItsValues() {
        openRow(spoonbill("CP12")) { _, repository, o ->
            o.onActivity { shadowOf(it).clickMenuItem(R.id.action_copy) }
            // isUnsaved on the current observation marks the copy as started.
            waitUntil("copy started") { var ok = false; o.onActivity { ok = it.viewModel.repository.currentObservation.isUnsaved }; ok }
            // The copy gets its own ring code, so it can be found apart from the original.
            typeRingCode(o, "CP13")
            saveWithDone(o)
            waitUntil("copy stored") { storedObservations(repository).any { it.ringCode == "CP13" } }
            val copy = storedObservations(repository).single { it.ringCode == "CP13" }
            assertEquals(1440, copy.speciesCode)
            assertEquals(52.37, copy.latitude, 1e-9)
            // The original and the copy are both stored, and the copy keeps the species and
            // position of the original.
            assertEquals(2, storedObservations(repository).size)
        }
    }

    @Test
    fun backWithUnsavedChangesAsksAndDiscardKeepsTheStoredObservation() {
        openRow(spoonbill("BK12")) { _, repository, o ->
            o.onActivity { a -> touch(a); row(page(a, 1), "Remarks").findViewById<EditText>(R.id.stringEditText).setText("not wanted") }
            // Back with changes pending opens a question instead of closing.
            o.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Discard", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            // The negative button, labelled Discard, closes the screen without saving.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            o.onActivity { assertTrue(it.isFinishing) }
            // The stored row keeps the remark "first".
            assertEquals("first", storedObservations(repository).single { it.ringCode == "BK12" }.remarks)
        }
    }

    @Test
    fun backWithUnsavedChangesAndSaveStoresThem() {
        openRow(spoonbill("BS12")) { _, repository, o ->
            o.onActivity { a -> touch(a); row(page(a, 1), "Remarks").findViewById<EditText>(R.id.stringEditText).setText("wanted") }
            // The positive button of the question that follows, labelled Save, is pressed next.
            o.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The new remark is awaited in the stored row.
            waitUntil("saved") { storedObservations(repository).single { it.ringCode == "BS12" }.remarks == "wanted" }
        }
    }

    @Test
    fun backWithoutAChangeClosesWithoutAsking() {
        // first use: nothing touched
        startNewObservation("Eurasian Spoonbill") { _, o -> backClosesWithoutAsking(o) }
        // after a copy
        openRow(spoonbill("NC12")) { _, _, o ->
            o.onActivity { shadowOf(it).clickMenuItem(R.id.action_copy) }
            // A copy starts as unsaved, yet back still closes without the question.
            waitUntil("copy started") { var ok = false; o.onActivity { ok = it.viewModel.repository.currentObservation.isUnsaved }; ok }
            backClosesWithoutAsking(o)
        }
    }

    private fun backClosesWithoutAsking(o: ActivityScenario<ObservationActivity>) {
        idle()
        // The newest dialog before the press; if the press opened a question, the newest dialog
        // afterwards would be a different object.
        val before = ShadowDialog.getLatestDialog()
        o.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        assertTrue("no question", ShadowDialog.getLatestDialog() === before)
        // The screen must be finishing, as a close without the question does.
        o.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun theHeartFlipsTheStoredFavouriteMark() {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            idle()
            lateinit var mainActivity: MainActivity
            main.onActivity { mainActivity = it }
            tap(mainActivity, "New observation")
            val search = shadowOf(mainActivity).nextStartedActivityForResult
            ActivityScenario.launchActivityForResult<SearchSpeciesActivity>(search.intent).use { s ->
                waitUntil("species list") { var ok = false; s.onActivity { ok = semantics(it).any { n -> n.label() == "Eurasian Spoonbill" } }; ok }
                // Reads the species codes from the species DAO each time it is called.
                val favourites = { runBlocking { mainActivity.viewModel.repository.speciesDao.getSpeciesCodes() } }
                // The mark's state before the tap is read first, so the test works whichever state
                // the stored data starts in.
                val before = 1440 in favourites()
                s.onActivity { a ->
                    val nodes = semantics(a)
                    // Skips to the spoonbill's node and takes the first "Favorite" node after it,
                    // the heart on that row.
                    val heart = nodes.drop(nodes.indexOfFirst { it.label() == "Eurasian Spoonbill" }).first { it.label() == "Favorite" }
                    // The heart's OnClick action is invoked directly.
                    heart.config[SemanticsActions.OnClick].action!!.invoke()
                }
                // each tap on the heart flips the stored mark
                waitUntil("favourite stored") { (1440 in favourites()) != before }
            }
        }
    }

    @Test
    fun aStartByAnotherAppStoresItsPlaceAndReturnsTheRingCode() {
        // A start from outside: a caller name, species 1440, a position and an area name come in
        // as extras.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ObservationActivity::class.java)
            .putExtra("caller", "AviNest").putExtra("speciesCode", 1440)
            .putExtra("latitude", 51.5).putExtra("longitude", 3.6).putExtra("areaName", "Nest area")
        ActivityScenario.launchActivityForResult<ObservationActivity>(intent).use { o ->
            waitForPager(o)
            // The ring code is typed after the pager is ready, as in a start from MainActivity.
            typeRingCode(o, "NX77")
            saveWithDone(o)
            // The screen counts as returned once it is destroyed or finishing.
            waitUntil("returned") { o.state == androidx.lifecycle.Lifecycle.State.DESTROYED || run { var f = false; o.onActivity { f = it.isFinishing }; f } }
            assertEquals(Activity.RESULT_OK, o.result.resultCode)
            // An absent extra becomes an empty string, which then fails the contains check with it
            // as the message.
            val returned = o.result.resultData.getStringExtra("colorRingCode").orEmpty()
            assertTrue(returned, returned.contains("NX77"))
            // The stored observation carries the caller's latitude and its area name as location
            // description.
            val stored = storedObservations(repository(o)).single { it.ringCode == "NX77" }
            assertEquals(51.5, stored.latitude, 1e-9)
            assertEquals("Nest area", stored.locationDescription)
        }
    }

    @Test
    fun theLocationTabTakesTheDevicesFixAndATapOnTheOnlineMap() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Coarse location is granted here in addition to the fine location granted before each
        // test.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Play services' map and fused location are played by the stand-in; no offline map file is set.
        val maps = stubs.GoogleMapStub()
        // PlayServices' map and location fields are set before any screen starts and cleared in
        // the finally block, so other tests get them unset even if this one fails.
        app.common.PlayServices.mapStandIn = maps::deliver
        app.common.PlayServices.locationStandIn = stubs.GoogleMapStub.location(context)
        try {
            startNewObservation("Eurasian Spoonbill") { _, o ->
                o.onActivity { page(it, 2) }
                val position = { var p: com.google.android.gms.maps.model.LatLng? = null; o.onActivity { p = it.viewModel.repository.currentObservation.latLng }; p }
                // the device's GPS fixes Amsterdam
                shadowOf(context.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
                    android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 52.37; longitude = 4.9; time = System.currentTimeMillis() })
                // The same coordinates the simulated GPS location gives.
                val fix = com.google.android.gms.maps.model.LatLng(52.37, 4.9)
                // Both the observation's position and the last marker on the map must reach the
                // fix.
                waitUntil("the fix taken and marked") { position() == fix && maps.markers.lastOrNull()?.position == fix }
                // a tap on the online map moves the observation there
                val tapped = com.google.android.gms.maps.model.LatLng(52.1, 5.1)
                // The map tap runs inside onActivity, on the activity.
                o.onActivity { maps.tap(tapped) }
                // singleOrNull demands exactly one marker, at the tapped place, so the marker at
                // the fix has been replaced.
                waitUntil("the tapped place taken and marked") { position() == tapped && maps.markers.singleOrNull()?.position == tapped }
            }
        } finally {
            // Reset in finally, whether or not the test passed.
            app.common.PlayServices.mapStandIn = null
            app.common.PlayServices.locationStandIn = null
        }
    }
}
