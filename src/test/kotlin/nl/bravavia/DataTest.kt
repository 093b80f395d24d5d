/*
 * Robolectric tests that drive the app's data layer through the same view models, repository and
 * jobs the screens call, against the database that the app's Hilt component builds. Each test
 * takes a view model from that component and writes observations through its repository. Because
 * the lists and states update asynchronously, it then polls with waitFor until they show the
 * expected result. Backup files go through the app's FileProvider, with the bytes supplied by a
 * stream registered on Robolectric's content-resolver shadow. The main looper is idled after each
 * import, so queued UI-state updates land before anything is asserted.
 */
package nl.bravavia

import android.content.ContentValues
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.bravavia.db.RingDatabaseHelper
import app.repository.saveObservationJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.bravavia.coroutines.DeleteObservationCoroutine
import nl.bravavia.coroutines.deleteAllObservations
import nl.bravavia.coroutines.sendCsvEmailJob
import nl.bravavia.di.ActivityCImpl
import nl.bravavia.di.AppModule
import nl.bravavia.di.ViewModelCImpl
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.viewmodels.MainViewModel
import nl.bravavia.viewmodels.ToolsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The data layer through the view models and jobs the screens call, on the Room
 * database and repository that the Application's graph builds.
 */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * A getter, so each use fetches the current Robolectric application rather than one captured
     * when the test instance was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BravaVia>()
    /**
     * The cast to AppModule lets the tests reach the component's view-model providers and its
     * `$database` provider.
     */
    private val component get() = app.generatedComponent() as AppModule

    /** A view model as the activities get it: from the Hilt view-model map of the app's component. */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelCImpl.Provider(component, ActivityCImpl.VIEW_MODEL_KEYS.indexOf(T::class.java.name)).get() as T

    /**
     * JUnit calls this before each test, ahead of any FileProvider uri the test builds.
     */
    @Before
    fun forgetFileProviderFolders() = ScreensUi.forgetFileProviderFolders()

    /**
     * Every wait gets the same limit of 15000 passed to ScreensUi.waitFor; what is the description
     * handed along with the condition.
     */
    private fun waitFor(what: String, done: () -> Boolean) = ScreensUi.waitFor(what, 15000, done)

    /**
     * Builds a complete observation with fixed values; only the ring code and remarks vary.
     * Assertions below compare against these exact values, such as species 4500, module OYC2,
     * latitude 52.1 and date 2024-05-10.
     */
    private fun sighting(ringCode: String = "GR(AB)", remarks: String = "on the dyke") = Observation(
        speciesCode = 4500, ringCode = ringCode, ringType = "L1C", moduleCode = "OYC2", latitude = 52.1, longitude = 4.5,
        localDateTime = "2024-05-10 10:15:00", locationDescription = "Dyke", remarks = remarks, sexCode = "M", lookDots = true)

    /**
     * The rows of the main list's current filtered value that carry this uuid; the result stays
     * empty until the list catches up, so callers wrap it in waitFor.
     */
    private fun MainViewModel.listed(uuid: String) = filteredObservations.value.filter { it.uuid == uuid }

    /** The observation screen's save inserts, a second save of the same one updates it; the main list follows. */
    @Test
    fun saveEditAndList() {
        val main = viewModel<MainViewModel>()
        val obs = sighting()
        // runBlocking waits for the save to finish; the test expects a positive row id back.
        val id = runBlocking { main.repository.saveObservationJob(obs) }
        assertTrue(id > 0)
        // The list updates separately from the save, so the test polls until the row appears.
        waitFor("the saved observation in the main list") { main.listed(obs.uuid).isNotEmpty() }
        // single() also asserts that exactly one listed row has this uuid.
        val listed = main.listed(obs.uuid).single()
        assertEquals(id, listed.id)
        assertEquals("GR(AB)", listed.ringCode)
        assertEquals("OYC2", listed.moduleCode)
        assertEquals(true, listed.lookDots)
        assertEquals(52.1, listed.latitude, 0.0)

        // Giving obs the stored id makes the second save an update of the same row, not a second
        // insert.
        obs.id = id
        obs.remarks = "second visit"
        runBlocking { main.repository.saveObservationJob(obs) }
        waitFor("the edited remarks in the main list") { main.listed(obs.uuid).singleOrNull()?.remarks == "second visit" }
        // The whole filtered list holds one row, so the edit added none; this holds only if each
        // test starts with an empty database.
        assertEquals(1, main.filteredObservations.value.size)
        assertEquals(id, main.listed(obs.uuid).single().id)
    }

    /** Delete one observation from the list, then undo puts it back with its id and geese link. */
    @Test
    fun deleteAndUndo() {
        val main = viewModel<MainViewModel>()
        val oas = GeeseOas()
        // Species 1610 in the GEESE project, linked to the flock through its uuid.
        val obs = sighting().apply { speciesCode = 1610; project = "GEESE"; projectId = 1001; geeseOasUuid = oas.geeseOasUuid }
        runBlocking {
            main.repository.saveGeeseOas(oas)
            // The flock is saved before the observation that points to it. obs.id keeps the
            // returned id so it can be compared after the undo.
            obs.id = main.repository.saveObservationJob(obs)
        }
        waitFor("the observation in the list") { main.listed(obs.uuid).isNotEmpty() }

        // Launched in the view model's scope as the screen would do it, so the test does not wait
        // here and instead polls below.
        main.viewModelScope.launch { DeleteObservationCoroutine(main, main.listed(obs.uuid).single()) }
        // the delete offers its undo after the row is gone
        waitFor("the observation gone and its undo offered") { main.listed(obs.uuid).isEmpty() && main.messageEvents.value != null }
        // The test expects that deleting the flock's only observation also removes the flock.
        assertNull("the flock went with its only bird", runBlocking { main.repository.getGeeseOas(oas.geeseOasUuid) })

        main.undoDelete()
        // the undo stores the flock again after the observation
        waitFor("the observation and its flock back") {
            // runBlocking inside the polling lambda reads the flock afresh on every poll.
            main.listed(obs.uuid).isNotEmpty() && runBlocking { main.repository.getGeeseOas(oas.geeseOasUuid) } != null
        }
        val back = main.listed(obs.uuid).single()
        // The same id as before the delete, so the undo restores the old row rather than inserting
        // a new one.
        assertEquals(obs.id, back.id)
        assertEquals(oas.geeseOasUuid, back.geeseOasUuid)
    }

    /** Mark the selection reported, then not reported; the stored flag and the list status follow. */
    @Test
    fun markReported() {
        val main = viewModel<MainViewModel>()
        val obs = sighting()
        obs.id = runBlocking { main.repository.saveObservationJob(obs) }
        // The observer keeps selectedItems active while the test reads its value; a LiveData built
        // from other sources updates only while observed.
        main.selectedItems.observeForever { }
        waitFor("the observation in the list") { main.selectedItems.value?.any { it.id == obs.id } == true }
        // Selects the one observation, so the mark calls below act on it alone.
        main.toggleSelection(obs.id)

        main.markSelectionAsReported(true)
        waitFor("the observation marked reported") { main.listed(obs.uuid).singleOrNull()?.reported == true }
        // Reads straight from the DAO, so the stored flag is checked and not only the list.
        assertTrue(runBlocking { main.repository.observationDao.getById(obs.id) }!!.reported)
        // The status is compared by enum name, and single() requires the selection to still hold
        // exactly one item.
        waitFor("the selection's status updated") { main.selectedItems.value?.single()?.reportStatus?.name == "REPORTED" }

        main.markSelectionAsReported(false)
        waitFor("the observation marked not reported") { main.listed(obs.uuid).singleOrNull()?.reported == false }
    }

    /** Export a JSON backup, empty the database, import the mailed file: observations and geese come back. */
    @Test
    fun exportBackupThenImportIntoEmptyDatabase() {
        val tools = viewModel<ToolsViewModel>()
        val repository = tools.repository
        // Habitat code G is checked after the import, showing that flock fields survive the round
        // trip.
        val oas = GeeseOas(geeseHabitatCode = "G")
        val geese = sighting("ZXC").apply { speciesCode = 1610; project = "GEESE"; projectId = 1001; geeseOasUuid = oas.geeseOasUuid }
        // Remarks containing double quotes check that export and import keep them intact.
        val plain = sighting("RY(KL)", remarks = "with \"quotes\"")
        runBlocking {
            repository.saveGeeseOas(oas)
            repository.saveObservationJob(geese)
            repository.saveObservationJob(plain)
            tools.exportJson()
        }
        // listFiles is non-null only if the folder exists, and single() fails if the export wrote
        // more than one file.
        val backup = File(app.filesDir, "backup").listFiles()!!.single()
        assertTrue(backup.name.endsWith(".json"))

        runBlocking {
            tools.deleteAllObservations()
            // clearAllTables empties every Room table, flocks included; it runs on the IO
            // dispatcher because Room refuses that call on the main thread.
            withContext(Dispatchers.IO) { component.`$database`.get().clearAllTables() }
            assertTrue(repository.getObservations().isEmpty())
        }

        // The file as the mail attaches it (the app's FileProvider), picked again for the import.
        // The provider answers the name query; the bytes are handed over as the host would (a
        // provider's file stream needs java.io opened to Robolectric, which the build doesn't do).
        val uri = FileProvider.getUriForFile(app, "nl.bravavia.file_provider", backup)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { backup.inputStream() }
        // importJson is awaited first; idling the main looper then runs any queued tasks, so a
        // posted uiState update is in place before it is read.
        runBlocking { tools.importJson(uri) }
        shadowOf(Looper.getMainLooper()).idle()
        // Rows are keyed by uuid, so the test does not depend on row ids staying the same across
        // the import.
        val restored = runBlocking { repository.getObservations() }.associateBy { it.uuid }
        assertEquals(setOf(geese.uuid, plain.uuid), restored.keys)
        assertEquals("with \"quotes\"", restored.getValue(plain.uuid).remarks)
        assertEquals("RY(KL)", restored.getValue(plain.uuid).ringCode)
        assertEquals(oas.geeseOasUuid, restored.getValue(geese.uuid).geeseOasUuid)
        assertEquals("G", runBlocking { repository.getGeeseOas(oas.geeseOasUuid) }?.geeseHabitatCode)
        // A null uiState and a null error both count as no error through the empty-string
        // fallback.
        assertEquals("", tools.uiState.value?.error ?: "")
    }

    /** Import rules: a known uuid is updated only from a newer copy; a file not named .json is refused. */
    @Test
    fun importUpdatesOnlyNewerCopiesAndRefusesOtherFiles() {
        val tools = viewModel<ToolsViewModel>()
        val repository = tools.repository
        val local = sighting(remarks = "local")
        val id = runBlocking { repository.saveObservationJob(local) }
        // Writes the rows as a JSON array into filesDir/backup under the given name, then imports
        // it the same way as the backup test; mkdirs covers a folder that does not exist yet.
        fun import(name: String, vararg rows: String) {
            val file = File(File(app.filesDir, "backup").apply { mkdirs() }, name)
            // Two rows, for example, become "[{...},{...}]".
            file.writeText(rows.joinToString(",", "[", "]"))
            val uri = FileProvider.getUriForFile(app, "nl.bravavia.file_provider", file)
            shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
            runBlocking { tools.importJson(uri) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A minimal row that sets uuid, species, ring code, last-change time and remarks, and
        // leaves out every other field.
        fun row(uuid: String, changed: String, remarks: String) =
            """{"uuid":"$uuid","speciesCode":4500,"ringCode":"GR(AB)","lastChangedDateTime":"$changed","remarks":"$remarks"}"""
        fun stored() = runBlocking { repository.getObservations() }.associateBy { it.uuid }

        import("older.json", row(local.uuid, "2000-01-01 00:00:00", "older"), row("new-1", "2000-01-01 00:00:00", "new"))
        // The test expects the copy dated 2000 to lose to the freshly saved local row, while the
        // unknown uuid new-1 is inserted.
        assertEquals("local", stored().getValue(local.uuid).remarks)
        assertEquals("new", stored().getValue("new-1").remarks)

        import("newer.json", row(local.uuid, "2999-01-01 00:00:00", "newer"))
        // The copy dated 2999 is newer, so its remarks replace the local ones.
        assertEquals("newer", stored().getValue(local.uuid).remarks)
        // The update keeps the local row's id.
        assertEquals(id, stored().getValue(local.uuid).id)
        // Two rows remain: the local one and new-1.
        assertEquals(2, stored().size)

        import("notes.txt", row("new-2", "2999-01-01 00:00:00", "x"))
        // The file holds valid rows, so this refusal comes from the .txt name alone.
        assertEquals("Chosen file is not a BravaVia backup file", tools.uiState.value?.error)
        assertFalse(stored().containsKey("new-2"))
    }

    /** The CSV of the list: its header and one row whose fields line up with it. */
    @Test
    fun csvHeaderAndRow() {
        val main = viewModel<MainViewModel>()
        val obs = sighting(remarks = "near \"the\" gate")
        runBlocking { main.repository.saveObservationJob(obs) }
        waitFor("the observation in the list") { main.listed(obs.uuid).isNotEmpty() }

        // The job is expected to leave exactly one file in filesDir/csv.
        runBlocking { sendCsvEmailJob(main) }
        val csv = File(app.filesDir, "csv").listFiles()!!.single()
        val lines = csv.readLines(Charsets.UTF_8)
        // A header line plus one data row for the single observation.
        assertEquals(2, lines.size)
        // Strips a leading byte-order mark and the outer quotes, then splits on the
        // quote-comma-quote between fields; for example "a","b" gives [a, b].
        fun fields(line: String) = line.removePrefix("\uFEFF").removePrefix("\"").removeSuffix("\"").split("\",\"")
        val header = fields(lines[0])
        assertEquals(listOf("date", "time", "areaName", "speciesName"), header.take(4))
        assertEquals("sample", header.last())
        val row = fields(lines[1])
        // Header and row have the same field count, so zip pairs each value with its column.
        assertEquals(header.size, row.size)
        val cell = header.zip(row).toMap()
        assertEquals("2024-05-10", cell["date"])
        assertEquals("Dyke", cell["areaName"])
        // The species name comes from species code 4500, which the observation stores alone.
        assertEquals("Eurasian Oystercatcher", cell["speciesName"])
        assertEquals("\tGR(AB)", cell["ringCode"])
        // The test expects double quotes in remarks to come out as single quotes.
        assertEquals("near 'the' gate", cell["remarks"])
        assertEquals("4500", cell["speciesCode"])
        assertEquals(obs.uuid, cell["uuid"])
    }

    /** A version-49 database, as the old versions wrote it, goes through Room's migrations and schema check. */
    @Test
    fun migrationChainFromVersion49() {
        // Writes rows the way RingDatabaseHelper stores them, using raw column names such as
        // species_code and ring_code.
        val old = RingDatabaseHelper(app)
        old.writableDatabase.apply {
            insert("observation", null, ContentValues().apply {
                put("species_code", 4500); put("ring_code", "GR(AB)"); put("ring_code_long", "LBGR(AB)")
                put("uuid", "old-1"); put("local_date_time", "2019-06-01 08:30:00"); put("latitude", 52.0); put("longitude", 4.0)
                // Sure is N with no readability_code, and the test expects readability 7 after
                // migration; spot_finder_uploaded Y is expected to become true.
                put("sure", "N"); put("spot_finder_uploaded", "Y"); put("remarks", "old one")
            })
            insert("observation", null, ContentValues().apply {
                // A readability code of 2 is expected to stay "2".
                put("species_code", 1610); put("ring_code", "ZXC"); put("uuid", "old-2"); put("readability_code", 2)
                put("local_date_time", "2019-06-02 09:00:00")
            })
            // A null name, which the test expects to read back as an empty string after migration.
            insert("fav_area", null, ContentValues().apply { putNull("name"); put("latitude", 51.5); put("longitude", 5.5) })
            insert("preferred_module", null, ContentValues().apply { put("species_code", 4500); put("module_code", "OYC2") })
        }
        // The old helper is closed before Room opens the same file.
        old.close()

        val repository = viewModel<ToolsViewModel>().repository
        // This first query through the repository opens the Room database, which is when the
        // migrations run.
        val migrated = runBlocking { repository.getObservations() }.associateBy { it.uuid }
        assertEquals(setOf("old-1", "old-2"), migrated.keys)
        val first = migrated.getValue("old-1")
        assertEquals(4500, first.speciesCode)
        assertEquals("GR(AB)", first.ringCode)
        assertEquals("old one", first.remarks)
        assertEquals("2019-06-01 08:30:00", first.localDateTime)
        assertTrue(first.spotFinderUploaded)
        assertEquals("not sure, without a readability: 7", "7", first.readabilityCode)
        assertEquals("2", migrated.getValue("old-2").readabilityCode)
        // With no spot_finder_uploaded value, the flag is expected to be false.
        assertFalse(migrated.getValue("old-2").spotFinderUploaded)
        // The tables of the other DAOs passed the schema check too and kept their rows.
        val db = component.`$database`.get()
        runBlocking(Dispatchers.IO) {
            // Reads fav_area through the raw SQLite helper, bypassing the DAOs.
            db.openHelper.readableDatabase.query("SELECT name, latitude FROM fav_area").use {
                assertTrue(it.moveToFirst()); assertEquals("", it.getString(0)); assertEquals(51.5, it.getDouble(1), 0.0)
            }
            // The test expects the migration chain to end at version 58.
            assertEquals(58, db.openHelper.readableDatabase.version)
        }
        // And the migrated database takes new observations.
        val fresh = sighting()
        runBlocking { repository.saveObservationJob(fresh) }
        // Two migrated rows plus the new one.
        assertEquals(3, runBlocking { repository.getObservations() }.size)
    }
}
