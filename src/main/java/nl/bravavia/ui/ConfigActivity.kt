/*
 * Builds the settings screen that reads saved choices from the default shared preferences into
 * switches, text fields and two database-backed pick lists, then attaches listeners that write
 * changes back. onCreate does all setup in a fixed order: database, layout, view lookup, mode from
 * the intent, stored values, and only then listeners and LiveData observers. Two activity-result
 * launchers handle a chosen map file and a chosen offline-map folder; the folder path stores a
 * persistable tree URI and refreshes the offline-map section through updateOfflineMapUi. Username
 * and email are saved in onPause rather than on each keystroke.
 */
package nl.bravavia.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import accountui.ConfigDialogListener
import accountui.ConfigNameSwitchListener
import accountui.ConfigOfflineMapListener
import accountui.ConfigSwitchListener
import accountui.DialogActionListener
import accountui.HandleDirUriObserver
import accountui.LanguagePreferenceListener
import accountui.ProgressVisibilityHandler
import accountui.RingingCentrePreferenceListener
import accountui.RingingCentreLiveDataObserver
import accountui.CountryNamesJob
import accountui.ScrollViewPostAction
import app.common.AppUtils
import app.common.ClickDispatcher
import app.common.MapSelectLayout
import app.clicks.ViewClickHandler
import app.bravavia.db.BravaViaDatabase2
import app.zalbeto.model.DownloadableFile
import app.listeners.DownloadMapClickListener
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.coroutines.setFolderForMapList
import nl.bravavia.shared.BaseActivity
import nl.bravavia.viewmodels.ConfigViewModel
import java.net.URLDecoder

class ConfigActivity : BaseActivity() {


    /**
     * Obtained lazily and scoped to this activity, so the same view model instance survives
     * configuration changes while the views below are rebuilt.
     */
    val viewModel: ConfigViewModel by viewModels()

    /**
     * All lateinit fields are assigned in onCreate; touching one earlier throws
     * UninitializedPropertyAccessException. They are public because listener and observer objects
     * receive this activity.
     */
    lateinit var bravaViaDB: BravaViaDatabase2
    lateinit var usernameInput: EditText
    lateinit var emailInput: EditText
    lateinit var sendMailBtn: Button
    lateinit var downloadMapBtn: Button
    lateinit var selectMapsDirBtn: Button

    lateinit var mapFileNamesTv: MaterialTextView
    lateinit var offlineMapDirName: MaterialTextView
    lateinit var offlineMapSwitch: SwitchMaterial
    lateinit var csvSortSwitch: SwitchMaterial
    lateinit var showDateTimeSwitch: SwitchMaterial
    lateinit var locationSwitch: SwitchMaterial
    lateinit var scientificNameSwitch: SwitchMaterial
    lateinit var spotFinderSwitch: SwitchMaterial

    lateinit var scrollView: ScrollView
    lateinit var spinnerViewsHolder: LinearLayout
    lateinit var offlineMapsViewsHolder: LinearLayout
    lateinit var ringingCentreLayout: MapSelectLayout
    lateinit var languageLayout: MapSelectLayout
    lateinit var progressLayout: LinearLayout
    lateinit var progressText: MaterialTextView
    lateinit var progressIndicator: LinearProgressIndicator

    /**
     * Registered as a property initializer, so it exists before the activity is started, which
     * registerForActivityResult requires.
     */
    val downloadMapLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A cancelled or failed result shows nothing.
                return@registerForActivityResult
            }

            Log.d(TAG, "downloadMapFile data: ${result.data}")

            // A null intent, a missing "downloadableFile" extra, or a parcelable of another type
            // all give null here, and then no dialog appears.
            val downloadableFile = result.data?.let {
                // From API 33 the typed overload is used; older releases need the untyped call
                // plus a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("downloadableFile", DownloadableFile::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Parcelable>("downloadableFile") as? DownloadableFile
                }
            }

            downloadableFile?.let {
                AlertDialog.Builder(this).run {
                    setTitle(R.string.warning)
                    setMessage(
                        StringBuilder(getString(R.string.download_map_instruction))
                            .append(downloadableFile.name)
                            .toString()
                    )

                    // The button label shows the raw size followed by "B", e.g. a size of 2048
                    // gives "Download 2048B".
                    setPositiveButton(
                        "Download ${downloadableFile.size}B",
                        DialogActionListener(downloadableFile, 0, this@ConfigActivity)
                    )

                    setNegativeButton(R.string.not_now, ConfigDialogListener(0))

                    create()
                }.show()
            }
        }

    /**
     * The picker returns null when the user backs out, and then nothing changes, not even the
     * offline-map section.
     */
    val selectDirLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { treeUri ->
        treeUri?.let {
            Log.d(TAG, "treeUri: $it")

            // Choosing the folder already stored skips the preference write and permission
            // changes, but the section is still refreshed and scrolled below.
            if (treeUri.toString() != viewModel.offlineMapDir) {
                // Parsed before the new URI is written, so it refers to the previously stored
                // folder.
                val previousDirUri = android.net.Uri.parse(viewModel.offlineMapDir)
                val editor = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit()
                editor.putString("__DIR_OFFLINE_MAPS__", treeUri.toString())
                editor.apply()

                // Shows the decoded text after its first colon; when there is no colon,
                // substringAfter returns the whole string, and an empty value shows as empty.
                offlineMapDirName.text = URLDecoder.decode(viewModel.offlineMapDir, "UTF-8")
                    .substringAfter(":")

                val contentResolver = applicationContext.contentResolver
                val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION

                // A persistable grant lets the stored tree URI be used for reading and writing
                // after the app restarts, not just for this session.
                contentResolver.takePersistableUriPermission(treeUri, takeFlags)

                // Release old URI permission if on new folder
                previousDirUri?.let {
                    try {
                        // Releasing can throw if no grant exists for the old URI, for instance
                        // when no folder was stored before; the failure is only logged.
                        contentResolver.releasePersistableUriPermission(it, takeFlags)
                    } catch (e: Exception) {
                        Log.e(TAG, "Exception: ${e.message}")
                    }
                }
            }
            updateOfflineMapUi(true)
        }
    }


    /**
     * setContentView must run before any findViewById, and the database instance must exist before
     * the two pick lists are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bravaViaDB = BravaViaDatabase2.getInstance(this)

        setContentView(R.layout.activity_config)

        val toolbar = findViewById<Toolbar>(R.id.configToolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.show()
            it.setDisplayHomeAsUpEnabled(true)
        }

        offlineMapSwitch = findViewById(R.id.offlineMapSwitch)
        csvSortSwitch = findViewById(R.id.csvSortSwitch)
        showDateTimeSwitch = findViewById(R.id.showDateTimeSwitch)
        // The date-time switch is hidden, yet it is still restored and given a listener below.
        showDateTimeSwitch.visibility = View.GONE
        locationSwitch = findViewById(R.id.locationSwitch)
        scientificNameSwitch = findViewById(R.id.scientificNameSwitch)
        spotFinderSwitch = findViewById(R.id.spotFinderSwitch)

        sendMailBtn = findViewById(R.id.sendMailBtn)
        downloadMapBtn = findViewById(R.id.downloadMapBtn)
        selectMapsDirBtn = findViewById(R.id.selectMapsDirBtn)

        mapFileNamesTv = findViewById(R.id.mapFileNamesTv)
        offlineMapDirName = findViewById(R.id.mapDirName)

        usernameInput = findViewById(R.id.usernameInput)
        emailInput = findViewById(R.id.emailInput)

        AppUtils.setButtonTint(sendMailBtn, ContextCompat.getColor(this, R.color.colorPrimary))
        AppUtils.setButtonTint(downloadMapBtn, ContextCompat.getColor(this, R.color.colorPrimary))
        AppUtils.setButtonTint(selectMapsDirBtn, ContextCompat.getColor(this, R.color.colorPrimary))

        // getInt returns 0 when "actionCode" is absent, so a missing extra never selects the email
        // mode; "sendEmail" (from the mail screen) selects it too.
        intent.extras?.let {
            viewModel.actionCode = if (it.getBoolean("sendEmail")) REQUEST_EMAIL_OBSERVATIONS else it.getInt("actionCode")
        }

        // Email mode hides the whole settings layout and keeps only the send button; every other
        // mode hides the send button.
        if (viewModel.actionCode == REQUEST_EMAIL_OBSERVATIONS) {
            sendMailBtn.setText(R.string.send_email_with_observations)
            findViewById<LinearLayout>(R.id.settingsLayout).visibility = View.GONE
        } else {
            sendMailBtn.visibility = View.GONE
        }

        scrollView = findViewById(R.id.scrollView)
        spinnerViewsHolder = findViewById(R.id.spinnerViewsHolder)
        offlineMapsViewsHolder = findViewById(R.id.offLineMapViewsHolder)

        // Each pick list is filled from the database and added to the same holder, so the ringing
        // centre list appears above the language list.
        ringingCentreLayout = MapSelectLayout(this, getString(R.string.default_ringing_centre), true)
        ringingCentreLayout.setMap(bravaViaDB.getRingingCentreMap())
        spinnerViewsHolder.addView(ringingCentreLayout)

        languageLayout = MapSelectLayout(this, getString(R.string.choice_list_language), true)
        // Filled from the language table's "code" and name columns; setKey then selects the stored
        // language, which is empty when none is saved.
        languageLayout.setMap(bravaViaDB.getTableMap(arrayOf("code", bravaViaDB.COLUMN_NAME), "language", bravaViaDB.COLUMN_NAME))
        val languagePreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        // getString throws ClassCastException if the key holds a non-string value; each read below
        // catches that and falls back to an empty string or false.
        val language = try {
            languagePreferences.getString(LANGUAGE_PREF, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        languageLayout.setKey(language)
        spinnerViewsHolder.addView(languageLayout)

        progressLayout = findViewById(R.id.progressLayout)
        progressText = findViewById(R.id.progressText)
        progressIndicator = findViewById(R.id.progressIndicator)

        offlineMapSwitch.isChecked = viewModel.isOfflineMapEnabled

        val usernamePreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        val username = try {
            usernamePreferences.getString("__USERNAME__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        usernameInput.setText(username)
        val emailPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        val email = try {
            emailPreferences.getString("__EMAIL__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        emailInput.setText(email)

        val locationPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        locationSwitch.isChecked = try {
            locationPreferences.getBoolean("__SKIP_LOCATION_SCREEN__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val scientificNamePreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        scientificNameSwitch.isChecked = try {
            scientificNamePreferences.getBoolean("__SCIENTIFIC_NAME__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val spotFinderPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        val spotFinder = try {
            spotFinderPreferences.getString("__SPOTFINDER__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The spot finder setting is stored as a string, so only exactly "Y" turns the switch on.
        spotFinderSwitch.isChecked = spotFinder == "Y"
        val showDateTimePreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        showDateTimeSwitch.isChecked = try {
            showDateTimePreferences.getBoolean("__SHOW_DATE_TIME__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val csvSortPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        csvSortSwitch.isChecked = try {
            csvSortPreferences.getBoolean("__CSV_SORT_NEWEST_FIRST__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        var ringingCenter = ""
        val ringingCentrePreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        try {
            ringingCentrePreferences.getString("__RINGING_CENTRE__", "")?.let { ringingCenter = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the first three characters are used as the key, e.g. "NLAxyz" becomes "NLA";
        // shorter values are kept as they are.
        ringingCenter = if (ringingCenter.length > 3) ringingCenter.substring(0, 3) else ringingCenter
        ringingCentreLayout.setKey(ringingCenter)

        // Every switch is set before any listener is attached below, so restoring stored state
        // does not trigger the change listeners.
        offlineMapSwitch.isChecked = viewModel.isOfflineMapEnabled

        // When offline maps are off, the folder and download controls stay hidden; the refresh is
        // done without scrolling.
        if (viewModel.isOfflineMapEnabled) {
            updateOfflineMapUi(false)
        } else {
            offlineMapsViewsHolder.visibility = View.GONE
        }

        // update settings
        locationSwitch.setOnCheckedChangeListener(ConfigSwitchListener(this, 0))
        scientificNameSwitch.setOnCheckedChangeListener(ConfigNameSwitchListener(this, 0))
        showDateTimeSwitch.setOnCheckedChangeListener(ConfigOfflineMapListener(this, 0))
        csvSortSwitch.setOnCheckedChangeListener(ConfigSwitchListener(this, 1))
        spotFinderSwitch.setOnCheckedChangeListener(ConfigNameSwitchListener(this, 1))
        offlineMapSwitch.setOnCheckedChangeListener(ConfigOfflineMapListener(this, 1))

        sendMailBtn.setOnClickListener(ClickDispatcher(1, this))
        selectMapsDirBtn.setOnClickListener(ViewClickHandler(2, this))
        downloadMapBtn.setOnClickListener(DownloadMapClickListener(5, this))

        languageLayout.setListener(LanguagePreferenceListener(this))
        ringingCentreLayout.setListener(RingingCentrePreferenceListener(this))

        // Observers are bound to this activity's lifecycle, so they stop with it and are attached
        // again on recreation.
        viewModel.offlineMapEnabled.observe(this, Observer(ProgressVisibilityHandler(this)))
        viewModel.event.observe(this, Observer(RingingCentreLiveDataObserver(this)))
        viewModel.fileList.observe(this, Observer(HandleDirUriObserver))

        // Launched in the view model's scope, so the work is not cancelled when the activity is
        // destroyed by a configuration change.
        viewModel.viewModelScope.launch { viewModel.setFolderForMapList("world") }
    }

    /**
     * Saving here stores text edits whenever the screen leaves the foreground, with no save
     * button; it runs before super.onPause.
     */
    override fun onPause() {
        saveTextInputs()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard closed each time the screen returns, even though it has text
        // fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }


    /**
     * Shows the offline-map section with the current folder name. Button text and download
     * visibility depend on whether a folder is stored; isScroll is true after choosing a folder
     * and false during onCreate.
     */
    fun updateOfflineMapUi(isScroll: Boolean) {
        offlineMapsViewsHolder.visibility = View.VISIBLE
        offlineMapDirName.text = URLDecoder.decode(viewModel.offlineMapDir, "UTF-8").substringAfter(":")

        // Runs in lifecycleScope, so the job is cancelled when the activity is destroyed; each
        // call starts a new one.
        lifecycleScope.launch { CountryNamesJob(this@ConfigActivity).run() }

        // An empty folder value means none was chosen yet, so downloading is hidden until a folder
        // exists.
        if (viewModel.offlineMapDir.isNotEmpty()) {
            selectMapsDirBtn.text = getString(R.string.change_directory_for_map_files)
            downloadMapBtn.visibility = View.VISIBLE
        } else {
            selectMapsDirBtn.text = getString(R.string.choose_directory_for_map_files)
            downloadMapBtn.visibility = View.GONE
        }

        if (isScroll) {
            scrollView.post(ScrollViewPostAction(this, 0))
        }
    }

    /**
     * Trimming with it <= ' ' strips spaces and ASCII control characters at both ends, e.g. "
     * user1\t" becomes "user1"; an empty field is stored as an empty string.
     */
    fun saveTextInputs() {
        val username = usernameInput.text.toString().trim { it <= ' ' }
        val usernameEditor = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit()
        usernameEditor.putString("__USERNAME__", username)
        usernameEditor.apply()
        val email = emailInput.text.toString().trim { it <= ' ' }
        val emailEditor = PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>()).edit()
        emailEditor.putString("__EMAIL__", email)
        emailEditor.apply()
    }

    companion object {

        /**
         * Compared against viewModel.actionCode in onCreate to choose the email-only layout.
         */
        const val REQUEST_EMAIL_OBSERVATIONS = 1
        const val LANGUAGE_PREF = "__LANGUAGE__"
        private const val TAG = "ConfigActivity"
    }
}
