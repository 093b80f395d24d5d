/*
 * Tests screens that work without the websites by running them under Robolectric. Each test
 * launches an activity with ActivityScenario, seeds or reads observations through the Repository
 * reached via a ToolsViewModel, and drives the screen through the ScreensUi helpers and
 * screenTexts. It then checks the intents and results the screen produces. The default
 * SharedPreferences, the bravavia.server system property and the static folder of TreeProvider are
 * shared by the tests that set them, so each must be set before the screen that reads it starts.
 */
package nl.bravavia

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import app.zalbeto.model.DownloadableFile
import java.io.File
import nl.bravavia.ui.ChooseDownloadableFileActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.Repository
import kotlinx.coroutines.runBlocking
import nl.bravavia.models.Observation
import nl.bravavia.ui.ConfigActivity
import nl.bravavia.ui.MailObsActivity
import nl.bravavia.ui.ReleaseNotesActivity
import nl.bravavia.ui.ReportActivity
import nl.bravavia.ui.ToolsActivity
import nl.bravavia.viewmodels.ToolsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.WebsitesStub
import nl.bravavia.ScreensUi.clickText
import nl.bravavia.ScreensUi.idle
import nl.bravavia.ScreensUi.waitFor

/** The screens that work without the websites. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Resolved on every access, so each test gets the application of its own Robolectric run,
     * typed as BravaVia.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BravaVia>()

    /**
     * The ViewModelProvider is scoped to the given activity, so any ComponentActivity (report,
     * tools) yields a ToolsViewModel whose repository the tests use to seed and query
     * observations.
     */
    private fun repository(activity: androidx.activity.ComponentActivity): Repository =
        ViewModelProvider(activity)[ToolsViewModel::class.java].repository

    /**
     * Test observations differ only in ring code; species and ringing centre are fixed.
     */
    private fun observation(ring: String) = Observation(speciesCode = 1440, ringCode = ring, ringingCentreCode = "NLA")

    @Test
    fun reportListsOpensMailObsAndMarksAllReported() {
        ActivityScenario.launch(ReportActivity::class.java).use { scenario ->
            lateinit var repo: Repository
            scenario.onActivity { repo = repository(it) }
            // Saved after the screen has started, so the list must pick them up on its own; the
            // waitFor below polls until both codes appear.
            runBlocking { repo.saveObservation(observation("RPT1")); repo.saveObservation(observation("RPT2")) }
            scenario.onActivity { activity ->
                waitFor { screenTexts(activity).let { t -> t.any { it.contains("RPT1") } && t.any { it.contains("RPT2") } } }
                clickText(activity) { it.contains("RPT1") }
                // nextStartedActivity removes the intent the click recorded, so the later clicks
                // are checked against fresh state.
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(MailObsActivity::class.java.name, started.component!!.className)
                // A positive id shows that a stored row was passed on, not the default of 0.
                assertTrue(started.getIntExtra("id", 0) > 0)
                clickText(activity) { it == activity.getString(R.string.mark_all_reported) }
                // Waits on the stored flags first and only then on the screen, so a list that has
                // not yet redrawn is not mistaken for a failed update.
                waitFor { runBlocking { repo.queryObservations() }.all { it.reported } }
                waitFor { screenTexts(activity).none { it.contains("RPT1") } }
            }
        }
    }

    /** Stores the observation (the report screen's repository) and gives the intent that opens it on the MailObs screen. */
    private fun mailObsIntent(obs: Observation): Intent {
        // The report screen is launched only to reach a repository and is closed before the intent
        // is built; the id returned by saveObservation becomes the Int that MailObsActivity reads
        // from the "id" extra.
        val id = ActivityScenario.launch(ReportActivity::class.java).use { scenario ->
            lateinit var repo: Repository
            scenario.onActivity { repo = repository(it) }
            runBlocking { repo.saveObservation(obs) }.toInt()
        }
        return Intent(app, MailObsActivity::class.java).putExtra("id", id)
    }

    @Test
    fun mailObsAsksForAddressThenSendsTheObservation() {
        ActivityScenario.launch<MailObsActivity>(mailObsIntent(observation("MAIL7"))).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                // With no address saved yet, sending is expected to open the settings screen
                // instead of a mail app.
                activity.findViewById<Button>(R.id.sendMailBtn).performClick()
                val settings = shadowOf(activity).nextStartedActivity
                assertEquals(ConfigActivity::class.java.name, settings.component!!.className)
                // commit writes synchronously, so the address is stored before the settings result
                // is delivered below.
                PreferenceManager.getDefaultSharedPreferences(app).edit().putString("__EMAIL__", "me@example.org").commit()
                // Simulates the settings screen returning OK with the action code MailObs asked
                // for, which makes it continue with the send.
                shadowOf(activity).receiveResult(settings, Activity.RESULT_OK,
                    Intent().putExtra("actionCode", ConfigActivity.REQUEST_EMAIL_OBSERVATIONS))
                waitFor { shadowOf(activity).peekNextStartedActivity() != null }
                // The started intent is a chooser that wraps the ACTION_SEND intent in
                // EXTRA_INTENT.
                val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, mail.action)
                assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("MAIL7"))
                assertEquals("me@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
            }
        }
    }

    /** MailObs shows a CRB oystercatcher with a two-character ring code and no ring colour: its code, and its initial in the colour circle. */
    @Test
    fun mailObsShowsACrbOystercatcherWithAShortRingCode() {
        // A project-CRB oystercatcher with only two code characters; the test expects both the
        // code and the single letter of its circle among the shown texts.
        ActivityScenario.launch<MailObsActivity>(mailObsIntent(Observation(speciesCode = 4500, ringCode = "AB", project = "CRB"))).use { scenario ->
            scenario.onActivity { activity -> waitFor("AB and its circle shown") { screenTexts(activity).containsAll(listOf("AB", "E")) } }
        }
    }

    @Test
    fun toolsExportsABackupByMailDeletesAllAndImportsItBack() {
        ScreensUi.forgetFileProviderFolders()
        // a mail app on the device
        val mailApp = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "org.example.mail"; name = "Compose" }
        }
        // Registering a receiver for ACTION_SEND of any type lets the export find a mail app; its
        // intent is then recorded on the application's shadow, which is why the lines below read
        // shadowOf(app).
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("*/*"), mailApp)
        ActivityScenario.launch(ToolsActivity::class.java).use { scenario ->
            lateinit var repo: Repository
            scenario.onActivity { repo = repository(it) }
            runBlocking { repo.saveObservation(observation("BAK1")) }
            scenario.onActivity { activity ->
                idle()
                clickText(activity) { it == activity.getString(R.string.export_to_backup) }
                waitFor { shadowOf(app).peekNextStartedActivity() != null }
                val mail = shadowOf(app).nextStartedActivity
                assertEquals(Intent.ACTION_SEND, mail.action)
                val backupUri = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
                assertTrue(backupUri.toString().endsWith(".json"))
                // single() also asserts that the export wrote exactly one file into the backup
                // folder.
                val backup = java.io.File(java.io.File(app.filesDir, "backup").listFiles()!!.single().path)
                assertTrue(backup.readText().contains("BAK1"))

                clickText(activity) { it == activity.getString(R.string.action_delete_all) }
                // The second click confirms the dialog that the delete-all action opens.
                clickText(activity) { it == activity.getString(R.string.delete) }
                waitFor { runBlocking { repo.queryObservations() }.isEmpty() }

                // the user picks the mailed backup in the document picker
                clickText(activity) { it == activity.getString(R.string.import_from_backup) }
                // Import starts ACTION_OPEN_DOCUMENT for a result; answering it with the mailed
                // backup's URI completes the export, delete and import round trip.
                val pick = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
                shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(backupUri))
                // Comparing with a one-element list also fails if the import duplicated the
                // observation.
                waitFor("backup imported") { runBlocking { repo.queryObservations() }.map { it.ringCode } == listOf("BAK1") }
            }
        }
    }

    @Test
    fun settingsStoreFieldsAndSwitchesAndReadThemBack() {
        // A var so the switch's starting state can be carried out of the onActivity lambda to the
        // check in the second launch.
        var wasChecked = false
        ActivityScenario.launch(ConfigActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                activity.findViewById<EditText>(R.id.usernameInput).setText("Jan")
                // The surrounding spaces are expected to be trimmed on save, as the assertion
                // below checks.
                activity.findViewById<EditText>(R.id.emailInput).setText(" jan@example.org ")
                val sw = activity.findViewById<CompoundButton>(R.id.scientificNameSwitch)
                wasChecked = sw.isChecked
                sw.performClick()
            }
            // Moving to CREATED stops the activity; the preferences are read only after this, so
            // the screen is expected to have stored the fields by then.
            scenario.moveToState(Lifecycle.State.CREATED)
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("jan@example.org", prefs.getString("__EMAIL__", ""))
        assertEquals("Jan", prefs.getString("__USERNAME__", ""))
        ActivityScenario.launch(ConfigActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                assertEquals("jan@example.org", activity.findViewById<EditText>(R.id.emailInput).text.toString())
                // Checked against the flipped starting state, so the test holds whatever the
                // switch's default is.
                assertEquals(!wasChecked, activity.findViewById<CompoundButton>(R.id.scientificNameSwitch).isChecked)
            }
        }
    }

    @Test
    fun settingsInMailModeReturnOnlyOnceAnAddressIsSaved() {
        // The sendEmail extra opens the settings screen in mail mode, where its send button
        // finishes with a result.
        val intent = Intent(app, ConfigActivity::class.java).putExtra("sendEmail", true)
        ActivityScenario.launchActivityForResult<ConfigActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                activity.findViewById<EditText>(R.id.emailInput).setText("a@b.org")
                activity.findViewById<Button>(R.id.sendMailBtn).performClick()
            }
            // The result is read after onActivity returns, once the button press has finished the
            // activity.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals(ConfigActivity.REQUEST_EMAIL_OBSERVATIONS, scenario.result.resultData.getIntExtra("actionCode", 0))
        }
        // Clearing the stored address makes the second launch start empty, so pressing send
        // without typing must cancel.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("__EMAIL__", "").commit()
        ActivityScenario.launchActivityForResult<ConfigActivity>(intent).use { scenario ->
            scenario.onActivity { it.findViewById<Button>(R.id.sendMailBtn).performClick() }
            assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
        }
    }

    @Test
    fun mapFileIsChosenFromAFolderAndDownloaded() {
        // the folder chooser: europe, then one of its map files
        val chosen = ActivityScenario.launchActivityForResult(ChooseDownloadableFileActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor("folders listed") { screenTexts(activity).contains("europe") }
                clickText(activity) { it == "europe" }
                waitFor("files listed") { screenTexts(activity).any { it.startsWith("luxembourg.map") } }
                clickText(activity) { it.startsWith("luxembourg.map") }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The last expression of the use block is its value, so the chosen file leaves the
            // scenario as chosen.
            scenario.result.resultData.getParcelableExtra<DownloadableFile>("downloadableFile")!!
        }
        assertEquals("luxembourg.map", chosen.name)

        // the map folder is a document tree; the file comes through its own address from the map host's stand-in
        val folder = java.nio.file.Files.createTempDirectory("maps").toFile()
        // Must be set before the provider is registered and queried; the companion's lateinit
        // field is shared by every TreeProvider instance.
        TreeProvider.dir = folder
        Robolectric.setupContentProvider(TreeProvider::class.java, TreeProvider.AUTHORITY)
        // The tree's root document id is "maps", the prefix every document id of TreeProvider
        // carries.
        val tree = DocumentsContract.buildTreeDocumentUri(TreeProvider.AUTHORITY, "maps")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("__DIR_OFFLINE_MAPS__", tree.toString()).commit()
        // 3000 bytes cycling through 0..250 (byte 251 is 0 again), so a dropped or shifted chunk
        // changes the content and fails contentEquals.
        val content = ByteArray(3000) { (it % 251).toByte() }
        val hosted = java.nio.file.Files.createTempDirectory("host")
        File(hosted.toFile(), "europe").mkdir()
        File(hosted.toFile(), "europe/luxembourg.map").writeBytes(content)
        // The hosted folder holds europe/luxembourg.map, the same path the folder chooser listed
        // above.
        val stub = WebsitesStub.start(WebsitesStub.Accounts("", "", "", "", "", ""), 0, hosted)
        // Set before the settings screen starts and cleared in finally together with the stub, so
        // later tests do not see this address.
        System.setProperty("bravavia.server", stub.baseUrl())
        try {
            ActivityScenario.launch(ConfigActivity::class.java).use { scenario ->
                scenario.onActivity { activity ->
                    idle()
                    activity.findViewById<Button>(R.id.downloadMapBtn).performClick()
                    val request = shadowOf(activity).nextStartedActivityForResult
                    assertEquals(ChooseDownloadableFileActivity::class.java.name, request.intent.component!!.className)
                    // Mimics the chooser's answer: the chosen file plus a success flag.
                    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                        Intent().putExtra("downloadableFile", chosen).putExtra("success", true))
                    idle()
                    // The chosen file is confirmed through a dialog whose positive button starts
                    // the download.
                    val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
                    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                    // Polls until the file reaches the full 3000 bytes, then compares its bytes.
                    waitFor("map downloaded") { File(folder, "luxembourg.map").length() == content.size.toLong() }
                    assertTrue(File(folder, "luxembourg.map").readBytes().contentEquals(content))
                }
            }
        } finally {
            System.clearProperty("bravavia.server")
            stub.close()
        }
    }

    /** A document tree on disk, as the system's folder picker would hand the app. */
    class TreeProvider : ContentProvider() {
        companion object {
            const val AUTHORITY = "org.example.tree"
            lateinit var dir: File
        }
        override fun onCreate() = true
        /**
         * Each file in the folder becomes one row; the display-name column gets the bare name and
         * every other requested column gets "maps/<name>", so the document id carries the prefix.
         * Without a projection only the document-id column is returned.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply {
                dir.listFiles()?.forEach { f -> addRow(Array<Any?>(columnCount) { i -> if (getColumnName(i) == DocumentsContract.Document.COLUMN_DISPLAY_NAME) f.name else "maps/" + f.name }) }
            }
        /**
         * Answers every call the way creating a document needs, whatever the method: it creates an
         * empty file under the given display name and returns its document URI inside the "maps"
         * tree. It throws if extras or the name is missing.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val name = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
            File(dir, name).createNewFile()
            val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "maps")
            return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(tree, "maps/$name")) }
        }
        /**
         * Maps a document id back to a file by stripping the "maps/" prefix; the mode string, such
         * as "w", is parsed into ParcelFileDescriptor flags.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, DocumentsContract.getDocumentId(uri).substringAfter("maps/")),
                ParcelFileDescriptor.parseMode(mode))
        /**
         * The remaining operations are not used by these tests and return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun releaseNotesShowTheirText() {
        ActivityScenario.launch(ReleaseNotesActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val text = activity.findViewById<TextView>(R.id.releaseNotes).text.toString()
                // The expected text is the large_text string formatted with the version string, so
                // it differs from the raw resource.
                assertEquals(activity.getString(R.string.large_text, "3.5.9 2023-05-18"), text)
                assertTrue(text.contains("3.5.9"))
                // screenTexts collects visible TextViews, so this also proves the notes view is
                // shown and not just filled.
                assertTrue(screenTexts(activity).contains(text))
            }
        }
    }
}
