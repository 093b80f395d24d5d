/*
 * Runs the app's network paths against a WebsitesStub under Robolectric: account checks, uploads,
 * Griel place codes, the CRB project list, life histories, SpotFinder, and the start-up update
 * check. Before each test the stub starts with fixed accounts and the bravavia.server system
 * property gets its base URL; after each test the property and PlayStoreUpdates.standIn are
 * cleared and the stub is closed. View models come from the generated Hilt component, as the
 * activities get them. Their work either runs in the view model's own scope, with the test polling
 * its published state through waitFor, or runs directly under runBlocking. Tests that upload first
 * store the accounts in preferences with setAccounts and only then create a view model that
 * uploads when it is created.
 */
package nl.bravavia

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.repository.Repository
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.bravavia.coroutines.PlayStoreUpdates
import nl.bravavia.coroutines.UpdateProjectContinuation
import nl.bravavia.di.ActivityCImpl
import nl.bravavia.di.AppModule
import nl.bravavia.di.ViewModelCImpl
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.network.griel.models.GrielObsList
import nl.bravavia.network.griel.models.GrielObservation
import nl.bravavia.ui.main.MainActivity
import nl.bravavia.viewmodels.AccountViewModel
import nl.bravavia.viewmodels.AccountViewModel.AccountStatus
import nl.bravavia.viewmodels.CheckCrbAccountCoroutine
import nl.bravavia.viewmodels.CheckGeeseAccountCoroutine
import nl.bravavia.viewmodels.CheckGrielAccountCoroutine
import nl.bravavia.viewmodels.InitViewModel
import nl.bravavia.viewmodels.LifeHistoryViewModel
import nl.bravavia.viewmodels.LifeHistoryViewModel.LifeHistory.Companion.DOWNLOAD_SUCCESS
import nl.bravavia.viewmodels.MainViewModel
import nl.bravavia.viewmodels.SpotFinderViewModel
import nl.bravavia.viewmodels.UploadViewModel
import nl.bravavia.viewmodels.UploadViewModel.UploadStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.PlayStoreUpdateStub
import stubs.WebsitesStub
import vendor.Vendor

/**
 * Upload, account check, life history, SpotFinder, the Griel place code and the weekly CRB
 * project list against the websites stub, through the view models and coroutines the screens
 * call, with the graph the Application builds; and the start-up update check against the Play
 * Store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Started in startStub and closed in stopStub, so each test talks to a newly started
     * WebsitesStub.
     */
    private lateinit var stub: WebsitesStub

    /**
     * Both are getters, so each use fetches the application and its default preferences again
     * instead of holding a value from an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BravaVia>()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun startStub() {
        // The stub gets the same credentials the tests later type or store, so a right password
        // and the literal "wrong" get different answers.
        stub = WebsitesStub.start(WebsitesStub.Accounts(CRB_USER, CRB_PASSWORD, GEESE_USER, GEESE_PASSWORD, GRIEL_EMAIL, GRIEL_PASSWORD))
        // Set in @Before, so the address is in place before any view model or activity in the test
        // body is built.
        System.setProperty("bravavia.server", stub.baseUrl())
    }

    @After
    fun stopStub() {
        // Cleared before the stub closes, so nothing afterwards is pointed at a port that is no
        // longer served.
        System.clearProperty("bravavia.server")
        // playStoreUpdateCheckOnStart sets this statically, so it is reset here even when that
        // test fails halfway.
        PlayStoreUpdates.standIn = null
        stub.close()
    }

    /** A view model as the activities get it: from the Hilt view-model map of the app's component. */
    private inline fun <reified T : ViewModel> viewModel(): T {
        // The application's generated component is cast to AppModule, the type
        // ViewModelCImpl.Provider is given.
        val component = app.generatedComponent() as AppModule
        // The provider is chosen by the position of T's class name in
        // ActivityCImpl.VIEW_MODEL_KEYS, and its result is cast to T.
        return ViewModelCImpl.Provider(component, ActivityCImpl.VIEW_MODEL_KEYS.indexOf(T::class.java.name)).get() as T
    }

    /**
     * Every wait in this class passes the same limit of 15000 and a label naming what is awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) = ScreensUi.waitFor(what, 15000, done)

    /** The account screen's "Check account": status CHECKING, then the website's check in viewModelScope. */
    private fun checkAccount(website: Vendor, user: String, password: String): AccountViewModel {
        // Fields are filled and the status is set to CHECKING and pushed before the launch, so the
        // wait below starts from CHECKING and ends only once the check has published something
        // else.
        val model = viewModel<AccountViewModel>()
        model.website = website
        model.username = user
        model.password = password
        model.accountStatus = AccountStatus.CHECKING
        model.pushUiState()
        // The job is not joined: the test thread only polls publicUiState until the status leaves
        // CHECKING.
        model.viewModelScope.launch {
            when (website) {
                Vendor.CRB -> CheckCrbAccountCoroutine(model)()
                Vendor.GEESE -> CheckGeeseAccountCoroutine(model)()
                Vendor.GRIEL -> CheckGrielAccountCoroutine(model)()
            }
        }
        // Any status other than CHECKING ends the wait, so the caller's assertion decides between
        // CONFIRMED and UNAUTHORIZED.
        waitFor("account check of $website") { model.publicUiState.value?.accountStatus != AccountStatus.CHECKING }
        return model
    }

    @Test
    fun accountCheckConfirmsRightPassword() {
        // Each Triple destructures into website, user and password; the loop stops at the first
        // website whose assertion fails, and the message names it.
        for ((website, user, password) in listOf(
            Triple(Vendor.CRB, CRB_USER, CRB_PASSWORD),
            Triple(Vendor.GEESE, GEESE_USER, GEESE_PASSWORD),
            Triple(Vendor.GRIEL, GRIEL_EMAIL, GRIEL_PASSWORD))) {
            val model = checkAccount(website, user, password)
            assertEquals("$website", AccountStatus.CONFIRMED, model.publicUiState.value!!.accountStatus)
        }
        // The confirmed Griel account is stored for the uploads.
        assertEquals(GRIEL_EMAIL, prefs.getString("__GRIELUSERNAME__", ""))
    }

    @Test
    fun accountCheckRejectsWrongPassword() {
        // Each pair gives website and user; the password is always "wrong", which differs from
        // every account the stub was started with.
        for ((website, user) in listOf(Vendor.CRB to CRB_USER, Vendor.GEESE to GEESE_USER, Vendor.GRIEL to GRIEL_EMAIL)) {
            val model = checkAccount(website, user, "wrong")
            val state = model.publicUiState.value!!
            assertEquals("$website", AccountStatus.UNAUTHORIZED, state.accountStatus)
            // Compared with the string resource, so the expected text follows whatever locale the
            // resources resolve to.
            assertEquals(app.getString(R.string.password_error), state.errorText)
        }
        // A rejected Griel account is not stored.
        assertEquals("", prefs.getString("__GRIELUSERNAME__", ""))
    }

    private fun setAccounts(crbPassword: String = CRB_PASSWORD, grielPassword: String = GRIEL_PASSWORD) {
        // commit writes synchronously, so all six keys are stored before the caller creates a view
        // model.
        prefs.edit()
            .putString("__CRBUSERNAME__", CRB_USER).putString("__CRBPASSWORD__", crbPassword)
            .putString("__GEESEUSERNAME__", GEESE_USER).putString("__GEESEPASSWORD__", GEESE_PASSWORD)
            .putString("__GRIELUSERNAME__", GRIEL_EMAIL).putString("__GRIELPASSWORD__", grielPassword)
            .commit()
    }

    /** One saved observation for each website, as the observation screen stores them. */
    private fun saveObservations(repository: Repository) = runBlocking {
        // ringCodeLong differs from ringCode; lifeHistoryFromEachWebsite later adds another
        // sighting on the CRB side under this long form.
        repository.saveObservation(Observation(speciesCode = 4500, ringCode = "GR(AB)", ringCodeLong = "LBGR(AB)",
            project = "CRB", projectId = 21, latitude = 52.1, longitude = 4.5, localDateTime = "2024-05-10 10:15:00",
            locationDescription = "Dyke"))
        // The goose observation refers to this GeeseOas by its uuid, so the OAS is saved before
        // the observation.
        val oas = GeeseOas()
        repository.saveGeeseOas(oas)
        repository.saveObservation(Observation(speciesCode = 1610, ringCode = "ZXC", ringType = "C", project = "GEESE",
            projectId = 1001, latitude = 52.2, longitude = 4.6, localDateTime = "2024-05-11 11:20:00",
            locationDescription = "Polder", geeseOasUuid = oas.geeseOasUuid))
        // Unlike the other two, the Griel observation has no projectId, and its ring is identified
        // by inscription and ringing centre.
        repository.saveObservation(Observation(speciesCode = 2470, ringCode = "L123456", inscription = "L123456",
            ringingCentreCode = "NLA", project = "GRIEL", latitude = 52.3, longitude = 4.7,
            localDateTime = "2024-05-12 12:25:00", locationDescription = "Garden", conditionCode = "9"))
    }

    /** The upload screen: its view model uploads to every website when it is created. */
    private fun uploadAll(): Pair<UploadViewModel, Repository> {
        // Creating the model is what starts the uploads; nothing else is called on it.
        val model = viewModel<UploadViewModel>()
        waitFor("uploads to CRB, Geese and Griel") {
            // All three progress objects must reach DONE, whether their uploads succeeded or
            // failed, so this helper also serves the wrong-password test.
            listOf(model.crbProgress, model.geeseProgress, model.grielProgress).all { it.uploadStatus == UploadStatus.DONE }
        }
        return model to model.repository
    }

    @Test
    fun uploadToEachWebsiteMarksObservationsUploaded() {
        setAccounts()
        // An AccountViewModel is created only to reach the repository before the upload model
        // exists.
        saveObservations(viewModel<AccountViewModel>().repository)
        val (model, repository) = uploadAll()

        for (progress in listOf(model.crbProgress, model.geeseProgress, model.grielProgress)) {
            // One observation per website was saved, so each site expects exactly one success; the
            // message adds the site's error text.
            assertEquals("${progress.webSite} ${progress.errorText}", 1, progress.successCount)
            assertEquals("${progress.webSite}", 0, progress.errorCount)
        }
        // associateBy keeps one observation per project; with one saved per project each key maps
        // to its own observation.
        val uploaded = runBlocking { repository.getObservations(uploadedToSite = true) }.associateBy { it.project }
        assertEquals("submit.cr-zalbeto.org", uploaded["CRB"]?.uploadedToSite)
        assertEquals("www.geese.org", uploaded["GEESE"]?.uploadedToSite)
        assertEquals("www.griel.nl", uploaded["GRIEL"]?.uploadedToSite)
        assertTrue(runBlocking { repository.getObservations(uploadedToSite = false) }.isEmpty())
        // The websites hold what was sent, under the ids the app stored.
        assertEquals(uploaded["CRB"]!!.siteId, stub.crbObservations().single().get("id").asInt)
        assertEquals(uploaded["GEESE"]!!.siteId, stub.geeseSightings().single().get("geese_birdid").asInt)
        // Griel is matched on the metal inscription sent rather than on a stored id.
        assertEquals("L123456", stub.grielObservations().single().get("metal_inscription").asString)
    }

    @Test
    fun uploadWithWrongPasswordLeavesObservationsPending() {
        // Geese keeps its right password, so only CRB and Griel are expected to stay pending.
        setAccounts(crbPassword = "wrong", grielPassword = "wrong")
        saveObservations(viewModel<AccountViewModel>().repository)
        val (model, repository) = uploadAll()

        assertTrue(model.crbProgress.isPassWordDenied)
        assertTrue(model.grielProgress.isPassWordDenied)
        val pending = runBlocking { repository.getObservations(uploadedToSite = false) }.map { it.project }
        assertEquals(setOf("CRB", "GRIEL"), pending.toSet())
        // Nothing reached either rejecting website.
        assertTrue(stub.crbObservations().isEmpty() && stub.grielObservations().isEmpty())
    }

    @Test
    fun grielPlaceCodeOnlyForMetalRings() {
        setAccounts()
        // The saved positions below, 52.3 and 4.7, lie within the span of the four numbers given,
        // so their position is inside the place-code area.
        stub.addGrielPlaceCode("ZH-12", 52.0, 4.0, 53.0, 5.0)
        val repository = viewModel<AccountViewModel>().repository
        runBlocking {
            // Both rings share the same position; only the ring type differs, M against C.
            for ((ring, type) in listOf("L111" to "M", "L222" to "C")) {
                repository.saveObservation(Observation(speciesCode = 2470, ringCode = ring, inscription = ring, ringType = type,
                    ringingCentreCode = "NLA", project = "GRIEL", latitude = 52.3, longitude = 4.7,
                    localDateTime = "2024-05-12 12:25:00", conditionCode = "9"))
            }
        }
        val model = viewModel<UploadViewModel>()
        // Only the Griel progress is awaited, since only Griel observations are saved.
        waitFor("Griel upload") { model.grielProgress.uploadStatus == UploadStatus.DONE }

        val placeCodes = runBlocking { repository.getObservations() }.associate { it.ringCode to it.placeCode }
        // The ring of type M gets the area's code and the ring of type C keeps an empty place
        // code.
        assertEquals(mapOf("L111" to "ZH-12", "L222" to ""), placeCodes)
    }

    @Test
    fun crbProjectListFetchedOncePerWeek() {
        setAccounts()
        // Project 21 is given the variables 5 and 6, which the first update run is expected to
        // store.
        stub.addCrbProject(21, 5, 6)
        val model = viewModel<MainViewModel>()
        // The update is called directly with the runBlocking scope, so the call returns when its
        // work in that scope is done.
        runBlocking { UpdateProjectContinuation(model)(this) }
        assertEquals(listOf(5, 6), runBlocking { model.repository.getProjectVariables(21) })

        // Counts the project-list requests so far; a second run that fetched again would raise
        // this count.
        val fetches = stub.requests().count { it.endsWith("/project/") }
        // Added after the first fetch, so project 23 reaches the app only through a new fetch.
        stub.addCrbProject(23, 7)
        runBlocking { UpdateProjectContinuation(model)(this) }
        assertEquals(fetches, stub.requests().count { it.endsWith("/project/") })
        // No new request and no variables for project 23 show the second run reused the list from
        // the first.
        assertTrue(runBlocking { model.repository.getProjectVariables(23) }.isEmpty())
    }

    @Test
    fun lifeHistoryFromEachWebsite() {
        setAccounts()
        saveObservations(viewModel<AccountViewModel>().repository)
        val (_, repository) = uploadAll()
        // Someone else saw the CRB bird later.
        stub.addCrbObservation("LBGR(AB)", 4500, "2024-06-01", "08:00:00", 52.0, 4.0, "Marsh", false, "other")
        // The Griel website also holds a sighting of its bird that was sent without a date.
        runBlocking { repository.grielApi.upload(GrielObsList(listOf(GrielObservation(email = GRIEL_EMAIL, password = GRIEL_PASSWORD,
            ringingCentre = "NLA", metalInscription = "L123456", latitude = 52.0, longitude = 4.0, locationDescription = "Heath")))) }

        // The main screen hands its list to the life history screen, which opens on the middle one.
        val observations = runBlocking { repository.getObservations(uploadedToSite = true) }
        // The main screen's list is put on the repository before the model is built;
        // observations[1] below needs at least two uploaded observations.
        repository.observations = observations
        val model = viewModel<LifeHistoryViewModel>()
        InitViewModel(model, observations[1].uuid)()
        // A downloadResult of zero or more counts as an answer, so the wait needs all three
        // histories to report, whether or not they succeeded.
        waitFor("three life histories") { model.lifeHistories.size == 3 && model.lifeHistories.all { it.downloadResult >= 0 } }

        for (history in model.lifeHistories) {
            assertEquals(history.obs.uploadedToSite + ": " + history.message, DOWNLOAD_SUCCESS, history.downloadResult)
            assertTrue(history.obs.uploadedToSite, history.lhObsList.isNotEmpty())
        }
        val crb = model.lifeHistories.single { it.obs.project == "CRB" }
        // The own sighting comes first and the later one from the other observer second.
        assertEquals(listOf("Dyke", "Marsh"), crb.lhObsList.map { it.locationName })
        // The own sighting is matched by the observer the website names for it.
        assertEquals(listOf(true, false), crb.lhObsList.map { it.isObserverMatch })
        // The sighting sent without a date comes before the dated own sighting.
        assertEquals(listOf("Heath", "Garden"), model.lifeHistories.single { it.obs.project == "GRIEL" }.lhObsList.map { it.locationName })
    }

    @Test
    fun spotFinderUploadThenFilteredDownload() {
        // Written with commit before the model is created.
        prefs.edit().putString("__SPOTFINDER__", "Y").commit()
        val model = viewModel<SpotFinderViewModel>()
        runBlocking {
            // Species 720 is seen in the third month and species 1610 in the seventh, so the
            // filtered query below can only match the first.
            model.repository.saveObservation(Observation(speciesCode = 720, latitude = 52.0, longitude = 4.0, localDateTime = "2024-03-02 09:00:00"))
            model.repository.saveObservation(Observation(speciesCode = 1610, latitude = 52.1, longitude = 4.1, localDateTime = "2024-07-02 10:00:00"))
        }
        model.uploadObservations()
        // Both must hold: the stub has received two observations and the repository has none left
        // to upload.
        waitFor("SpotFinder upload") { stub.spotFinderObservations().size == 2 && runBlocking { model.repository.observationDao.getSpotFinderObservationsForUpload() }.isEmpty() }
        // Month 3 and species 720 match the query; the second one differs only in latitude, 60.0,
        // above the query's top of 54.0.
        stub.addSpotFinderObservation(720, 52.5, 4.5, "2023-03-20", "12:00:00")
        stub.addSpotFinderObservation(720, 60.0, 4.5, "2023-03-21", "12:00:00")

        // The SpotFinder screen's query for its visible map area, month 3 and species 720.
        model.fetchObservations("getFilteredObservations.php?left=3.0&right=6.0&bottom=51.0&top=54.0&monthfrom=3&monthto=3&speciesfrom=720&speciesto=720")
        waitFor("SpotFinder download") { model.observations.value != null }
        val found = model.observations.value!!
        // Expects the app's own upload and the first added sighting, in that order; the one at
        // latitude 60.0 is left out.
        assertEquals(listOf("2024-03-02", "2023-03-20"), found.map { it.date })
        assertTrue(found.all { it.speciesCode == 720 })
        assertFalse(found.any { it.latitude > 54.0 })
    }

    @Test
    fun playStoreUpdateCheckOnStart() {
        // The Play Store stand-in answers "no update": the main screen starts no update flow.
        val playStore = PlayStoreUpdateStub.noUpdate(app) as FakeAppUpdateManager
        PlayStoreUpdates.standIn = playStore
        ActivityScenario.launch(MainActivity::class.java).use {
            // There is no flow to wait for when no update is offered, so the main looper is run 50
            // times, 20 ms apart, giving the start-up check about one second.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertFalse(playStore.isImmediateFlowVisible || playStore.isConfirmationDialogVisible)

        // An update is offered: every fifth version at once, the others as a flexible update.
        playStore.setUpdateAvailable(20)
        // Version 20 is a multiple of five, so the immediate flow is expected.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("immediate update flow") { playStore.isImmediateFlowVisible }
        }
        // A new manager offering version 21, which is not a multiple of five, so a flexible update
        // and its confirmation dialog are expected.
        val flexible = FakeAppUpdateManager(app).apply { setUpdateAvailable(21) }
        PlayStoreUpdates.standIn = flexible
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("flexible update dialog") { flexible.isConfirmationDialogVisible }
        }
        assertFalse(flexible.isImmediateFlowVisible)
    }

    /**
     * The accounts WebsitesStub starts with and setAccounts stores; tests pass "wrong" to get a
     * rejection.
     */
    companion object {
        const val CRB_USER = "crbuser"
        const val CRB_PASSWORD = "crb-secret"
        const val GEESE_USER = "geeseuser"
        const val GEESE_PASSWORD = "gänse-secret"
        const val GRIEL_EMAIL = "griel@example.org"
        const val GRIEL_PASSWORD = "griel secret"
    }
}
