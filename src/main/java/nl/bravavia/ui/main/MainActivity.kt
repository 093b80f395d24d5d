/*
 * Drives the main screen: onCreate sets up the Compose content, forwards mail intents from the
 * view model to a chooser, and, when the stored release-notes version differs from the current
 * one, runs the one-time migrations and shows the release notes. onResume refreshes the project
 * list and SpotFinder data when a network is available, then checks for an app update unless one
 * was canceled today. Screens started through resultLauncher report back with an actionCode extra
 * that picks the follow-up step, after which display settings are reloaded into view model state.
 * Location permission requests use codes 2 and 3, and a grant re-enters startSpeciesSearch or
 * startSpotFinder.
 */
package nl.bravavia.ui.main

import accountui.DialogChoiceListener
import accountui.LambdaCallback
import accountui.SettingsDialogListener
import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.common.AppUtils
import app.common.ColorCodeLookup
import app.common.ReleaseNotesPrefs
import coroutines.AppUpdateInfoHandler
import nl.bravavia.coroutines.CheckForAppUpdate
import nl.bravavia.coroutines.MigrationAddMissingGeeseOasJob
import nl.bravavia.coroutines.MigrationFixRingCodeLongJob
import nl.bravavia.coroutines.SendCsvEmailJob
import nl.bravavia.coroutines.SendEmailCsvCoroutine
import nl.bravavia.coroutines.UpdateCrbProjectListCoroutine
import nl.bravavia.coroutines.UpdateProjectContinuation
import nl.bravavia.coroutines.UploadSpotFinderContinuation
import app.bravavia.db.RingDatabaseHelper
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.shared.BaseActivity
import nl.bravavia.ui.ConfigActivity
import nl.bravavia.ui.ReleaseNotesActivity
import nl.bravavia.ui.ScreenFrame
import nl.bravavia.ui.SpotFinderActivity
import nl.bravavia.ui.newobs.ObservationActivity
import nl.bravavia.ui.newobs.SearchSpeciesActivity
import nl.bravavia.viewmodels.MainViewModel
import search.ReadWebsiteListener
import java.util.GregorianCalendar

class MainActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access and scoped to this activity, so it outlives
     * configuration changes while the activity instance does not.
     */
    val viewModel by viewModels<MainViewModel>()

    /**
     * Assigned in onCreate, before onResume reads preferences through it; any access before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var context: MainActivity

    /**
     * Start het zoeken naar een soort. Zonder toestemming voor de locatie wordt die eerst
     * aangevraagd.
     */

    fun startSpeciesSearch() {
        // Verify that the activity has permission to use the location
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is matched in onRequestPermissionsResult, which calls this method
            // again on a grant so that the search then starts.
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                2)
        } else {
            val intent = Intent(this, SearchSpeciesActivity::class.java)
            // actionCode 4 is the value resultLauncher looks for in the returned extras to open an
            // ObservationActivity for the chosen species.
            intent.putExtra("actionCode", 4)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Controleer of het e-mailadres is ingevoerd en - zo ja - start het versturen.
     * Zo niet ga dan naar de configuratie activiteit
     */
    fun checkEmailAndSync() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // getString throws ClassCastException when the key holds a non-string value; that case is
        // treated the same as having no address.
        val emailAddress = try {
            preferences.getString("__EMAIL__", "") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        if (emailAddress.isEmpty()) {
            // We hebben geen e-mailadres
            val intent = Intent(this, ConfigActivity::class.java)
            // Once the configuration screen returns RESULT_OK with actionCode 1 in its extras,
            // resultLauncher calls checkEmailAndSync again to retry with the new address.
            intent.putExtra("actionCode", 1)
            resultLauncher.launch(intent)
        } else {
            // E-mailadres is opgeslagen
            viewModel.viewModelScope.launch(block = SendCsvEmailJob(viewModel))
            viewModel.viewModelScope.launch { SendEmailCsvCoroutine(viewModel).sendEmail() }
        }
    }

    /**
     * Toon de SpotFinder-dialoog als SpotFinder nog niet is ingeschakeld. Anders wordt, na
     * toestemming voor de locatie, de SpotFinder activiteit gestart.
     */
    fun startSpotFinder() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val doSpotFinders = try {
            preferences.getString("__SPOTFINDER__", "") ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        // Any value other than "Y", including an empty or unreadable preference, leads to the
        // explanation dialog instead of the SpotFinder screen.
        if (doSpotFinders != "Y") {
            showSpotFinderDialog()
        } else {
            // Verify that the activity has permission to use the location
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 3 routes the permission answer back to startSpotFinder in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    3
                )
            } else {
                val intent = Intent(this, SpotFinderActivity::class.java)
                startActivity(intent)
            }
        }
    }


    /**
     * Results for request code 500 arrive through this older callback instead of resultLauncher
     * and are handed to the view model together with their result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 500) {
            viewModel.recordUpdateCanceled(resultCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bij een oudere versie de database-instantie aanmaken
        if (ReleaseNotesPrefs.getReleaseNotesVersion(this).isNotEmpty() &&
            ReleaseNotesPrefs.getReleaseNotesVersion(this) < "3.0.0") {
            // Double-checked locking: the inner null test stops two threads that both passed the
            // outer test from each creating a helper.
            if (RingDatabaseHelper.instance == null) {
                synchronized(RingDatabaseHelper) {
                    Log.d("DBHandler", "getInstance")
                    if (RingDatabaseHelper.instance == null) {
                        RingDatabaseHelper.instance = RingDatabaseHelper(applicationContext)
                    }
                }
            }
        }

        context = this

        // Observed with this activity as lifecycle owner, so mail intents are only delivered while
        // the activity is active. Each intent is wrapped in a chooser, and a device without a mail
        // client gets a toast instead of a crash.
        viewModel.intentEventsLive.observe(this) { mailIntent ->
            try {
                startActivity(
                    Intent.createChooser(
                        mailIntent,
                        getString(R.string.send_mail)
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    this,
                    R.string.no_email_client,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        setContent {
            ScreenFrame {
                MainScreenContent(
                    viewModel = viewModel,
                    activity = this@MainActivity
                )
            }
        }


        // Do only if new version installed
        if (ReleaseNotesPrefs.getReleaseNotesVersion(this) != "3.5.9 2023-05-18") {
            // We have just installed a new version of the app
            val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Stores 0 under __CRB_PROJECT_TABLE_UPDATE__ each time a different app version is
            // first launched.
            val editor : SharedPreferences.Editor = preferences.edit()
            editor.putInt("__CRB_PROJECT_TABLE_UPDATE__", 0)
            editor.apply()

            // The migrations run only on an upgrade from a stored version that compares below
            // "3.4"; for example "3.3.2" qualifies, while an empty value (a fresh install) does
            // not.
            if (ReleaseNotesPrefs.getReleaseNotesVersion(this).isNotEmpty() &&
                ReleaseNotesPrefs.getReleaseNotesVersion(this) < "3.4") {
                viewModel.viewModelScope.launch(block = MigrationAddMissingGeeseOasJob(viewModel))
                viewModel.viewModelScope.launch(block = MigrationFixRingCodeLongJob(viewModel))
            }
            viewModel.viewModelScope.launch(block = UpdateProjectContinuation(viewModel))

            // Show release notes if the previous version was not a 3.5 release
            if (!ReleaseNotesPrefs.getReleaseNotesVersion(this).startsWith("3.5.")) {
                val intent = Intent(this, ReleaseNotesActivity::class.java)
                startActivity(intent)
            }
            // Writing the new version last keeps the checks above reading the previous version;
            // once this is applied, the whole block is skipped on later launches of the same
            // version.
            val editor2 = PreferenceManager.getDefaultSharedPreferences(this).edit()
            editor2.putString("__RELEASE_NOTES_VERSION__","3.5.9 2023-05-18")
            editor2.apply()
        }

        // Inside this block the update check is launched only after uploadOldGeeseFamilyData has
        // returned.
        launch {
            viewModel.uploadOldGeeseFamilyData()

            viewModel.viewModelScope.launch(block = CheckForAppUpdate(viewModel, this@MainActivity))
        }
    }


    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on [requestPermissions].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only codes 2 and 3 are handled; other request codes are left to the super call.
        // grantResults can be empty when the request was interrupted, which is treated as a
        // denial.
        when(requestCode) {
            // On a grant, startSpeciesSearch runs again, finds the permission present and opens
            // the species search; a denial shows an explanation dialog.
            2 -> {
                // Check if result not empty and permission granted
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    startSpeciesSearch()
                } else {
                    // permission denied
                    val builder = AlertDialog.Builder(this)
                    with(builder) {
                        setTitle(getString(R.string.permission_denied))
                        setMessage(getString(R.string.location_permission_denied_explanation))
                        setPositiveButton(getString(R.string.ok), null)
                    }
                    // Display the alert dialog to the user
                    builder.create().show()
                }
            }
            // Same pattern for SpotFinder: a grant re-runs startSpotFinder, a denial explains why
            // the location is needed.
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    startSpotFinder()

                } else {
                    // permission denied
                    val builder = AlertDialog.Builder(this)
                    with(builder) {
                        setTitle(getString(R.string.permission_denied))
                        setMessage(getString(R.string.location_permission_denied_explanation))
                        setPositiveButton(getString(R.string.ok), null)
                    }
                    // Display the alert dialog to the user
                    builder.create().show()
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, so the network-dependent refreshes and the update
     * check repeat each time the screen becomes visible.
     */
    override fun onResume() {
        super.onResume()
        // Is een netwerkverbinding mogelijk?
        if (AppUtils.getNetworkType(this)) {
            // Update de lijst met projecten
            viewModel.viewModelScope.launch { UpdateCrbProjectListCoroutine(viewModel).invokeSuspend() }

            // Laatste punt waar we willen checken is of we nog spotfinders moeten ophalen
            val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val doSpotFinders = try {
                preferences.getString("__SPOTFINDER__", "") ?: ""
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            // "Y" uploads and fetches SpotFinder birds. An unset preference with more than five
            // filtered observations offers the dialog instead: six observations with an empty
            // value show it, and five do not. Any other stored value does neither.
            if (doSpotFinders == "Y") {
                // Zend en ontvang vogels van SpotFinder
                viewModel.viewModelScope.launch(block = UploadSpotFinderContinuation(viewModel, true))
            } else if (doSpotFinders.isEmpty() && (viewModel.filteredObservations.value as List<*>).size > 5) {
                // Meer dan vijf waarnemingen, toon spotFinder dialog
                showSpotFinderDialog()
            }

        }

        // Tot slot een controle op de app update, tenzij die vandaag al geannuleerd is
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        // An unreadable value becomes an empty string, which never equals today's formatted date,
        // so the update check then goes ahead.
        val appUpdateCanceledDate = try {
            preferences.getString("__APP_UPDATE_CANCELED_DATE__", "") ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        // The stored cancel date is compared with today's date in the same format, so a
        // cancellation suppresses the check only for the rest of that day.
        if (appUpdateCanceledDate != ColorCodeLookup.formatDate(GregorianCalendar())) {
            val appUpdateInfoTask = viewModel.appUpdateManager.appUpdateInfo
            // The handler is attached as a success listener on the update-info task, so it runs
            // only once that request completes successfully.
            appUpdateInfoTask.addOnSuccessListener(LambdaCallback(1, AppUpdateInfoHandler(viewModel, this)))
        }
    }




    /**
     * Toon een dialoog met uitleg over SpotFinder, met de keuzes ja, de website lezen en nee.
     */
    fun showSpotFinderDialog() {
        // Shown from startSpotFinder and from onResume; the three buttons hand their choice to the
        // listener objects built here.
        val builder = AlertDialog.Builder(this)
        with(builder) {
            setTitle(R.string.new_spotfinder)
            setMessage(R.string.spotfinder_intro)
            setPositiveButton(R.string.yes, DialogChoiceListener(this@MainActivity, 1))
            setNeutralButton(R.string.read_website,
                ReadWebsiteListener(
                    0,
                    this@MainActivity
                )
            )
            setNegativeButton(R.string.no_thanks, SettingsDialogListener(1, this@MainActivity))
        }
        builder.create().show()
    }

    /** Starts intent through the result launcher, so that its result arrives here. */
    internal fun launchForResult(intent: Intent) {
        resultLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Results without data or extras skip the dispatch, but the settings below are still
            // reloaded.
            result.data?.extras?.let {
                when (it.getInt("actionCode")) {
                    1 -> {
                        checkEmailAndSync()
                    }
                    4 -> {
                        // getInt returns 0 for a missing key, so the check above skips results
                        // that carry no species code.
                        val selectedSpeciesCode = it.getInt("speciesCode")
                        if (selectedSpeciesCode > 0) {
                            val intent = Intent(this, ObservationActivity::class.java)
                            intent.putExtra("speciesCode", selectedSpeciesCode)
                            // Launched through resultLauncher, so the observation screen's own
                            // result comes back to this callback, for example with actionCode 5
                            // and a message.
                            launchForResult(intent)
                        }
                    }
                    5 -> {
                        // A missing RESULT_MESSAGE shows no snackbar.
                        it.getString("RESULT_MESSAGE")?.let { message -> viewModel.showSnackbar(message) }
                    }
                }

            }
        }

        // Lees de instellingen altijd opnieuw in
        val preferences : SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        // Reloaded after every result, whatever its code, so a change made on a settings screen
        // shows up as soon as it closes.
        viewModel.showScientificNamesState.value = try {
            preferences.getBoolean("__SCIENTIFIC_NAME__", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }

        val languagePreferences : SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<Application>())
        // An absent or unreadable language preference becomes an empty string in the view model
        // state.
        viewModel.languageState.value = try {
            languagePreferences.getString("__LANGUAGE__", "") ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object
}
