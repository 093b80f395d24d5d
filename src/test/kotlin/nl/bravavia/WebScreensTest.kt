package nl.bravavia

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.common.PlayServices
import com.google.android.gms.maps.model.LatLng
import app.repository.Repository
import kotlinx.coroutines.runBlocking
import nl.bravavia.ScreensUi.allTexts
import nl.bravavia.ScreensUi.clickText
import nl.bravavia.ScreensUi.idle
import nl.bravavia.ScreensUi.waitFor
import nl.bravavia.models.Observation
import nl.bravavia.models.geese.GeeseOas
import nl.bravavia.ui.AccountActivity
import nl.bravavia.ui.LifeHistoryActivity
import nl.bravavia.ui.SpotFinderActivity
import nl.bravavia.ui.UploadActivity
import nl.bravavia.viewmodels.SpotFinderViewModel
import nl.bravavia.viewmodels.ToolsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.GoogleMapStub
import stubs.WebsitesStub

/** The screens that talk to the websites, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * Assigned in startStub before every test and closed in stopStub; being lateinit, any use
     * before startStub throws.
     */
    private lateinit var stub: WebsitesStub
    private val app get() = ApplicationProvider.getApplicationContext<BravaVia>()
    /**
     * The screens keep account names and passwords in this same file; the account test reads back
     * the keys its screen stored here.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun startStub() {
        // Each test gets its own stub holding the user and password pairs used below; the account
        // test types the crbuser/crbpass pair.
        stub = WebsitesStub.start(WebsitesStub.Accounts("crbuser", "crbpass", "geeseuser", "geesepass", "griel@example.org", "grielpass"))
        // Set before any activity is launched, so every screen a test starts sees the stub's URL.
        System.setProperty("bravavia.server", stub.baseUrl())
    }

    @After
    fun stopStub() {
        stub.close()
        PlayServices.mapStandIn = null
        PlayServices.locationStandIn = null
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * ViewModelProvider returns the ToolsViewModel already in this activity's store, or creates it
     * there, and the test takes its repository.
     */
    private fun repository(activity: androidx.activity.ComponentActivity): Repository =
        ViewModelProvider(activity)[ToolsViewModel::class.java].repository

    /** Types into the index-th text field of the Compose screen, as the keyboard would. */
    private fun typeInto(activity: android.app.Activity, index: Int, text: String) {
        // Breadth-first search of the view tree: each element of the sequence is one level,
        // starting at the decor view; ifEmpty(null) ends the sequence once a level has no
        // children. flatten then first yields the shallowest Compose root, and throws if there is
        // none.
        val root = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().first { it is RootForTest } as RootForTest
        // Only nodes that accept SetText count, in laid-out order; on the account screen index 0
        // is the user field and index 1 the password field.
        val fields = root.laidOutNodes()
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the field's whole text, which is why retyping index 1 later swaps
        // "wrong" for "crbpass" instead of appending. An index past the last field throws.
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // Lets recomposition run so the next click sees the new text.
        idle()
    }

    @Test
    fun accountChecksWrongAndGoodPasswordSavesAndRemoves() {
        // The website extra chooses which site's account the screen checks; here the CRB site.
        val intent = Intent(app, AccountActivity::class.java).putExtra("website", "submit.cr-zalbeto.org")
        ActivityScenario.launch<AccountActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                idle()
                typeInto(activity, 0, "crbuser")
                typeInto(activity, 1, "wrong")
                clickText(activity) { it == "Check account" }
                // The answer comes back later, so the screen texts are polled for up to ten
                // seconds until the error string appears.
                waitFor("password error shown") { allTexts(activity).contains(activity.getString(R.string.password_error)) }

                // Only the password is retyped; the user field still holds crbuser.
                typeInto(activity, 1, "crbpass")
                clickText(activity) { it == "Check account" }
                waitFor("account confirmed") { allTexts(activity).contains(activity.getString(R.string.username_password_confirmed)) }
                // The default "" makes a missing key fail the comparison instead of yielding null.
                assertEquals("crbuser", prefs.getString("__CRBUSERNAME__", ""))
                assertEquals("crbpass", prefs.getString("__CRBPASSWORD__", ""))

                clickText(activity) { it == activity.getString(R.string.remove_username_password) }
                // Checked on the preferences, not the screen: both keys must be gone, not merely
                // blank.
                waitFor("account removed") { !prefs.contains("__CRBUSERNAME__") && !prefs.contains("__CRBPASSWORD__") }
            }
        }
    }

    @Test
    fun uploadSendsToEachWebsiteAndShowsProgressAndCount() {
        // commit writes synchronously, so the values are stored before the upload screen reads
        // them.
        prefs.edit().putString("__GRIELUSERNAME__", "griel@example.org").putString("__GRIELPASSWORD__", "grielpass")
            .putString("__CRBUSERNAME__", "crbuser").putString("__CRBPASSWORD__", "crbpass")
            .putString("__GEESEUSERNAME__", "geeseuser").putString("__GEESEPASSWORD__", "geesepass").commit()
        stub.addGrielPlaceCode("NL01", 50.0, 3.0, 54.0, 8.0)
        stub.addCrbProject(1)
        // Taken before the observations are saved, since they are written straight through the
        // repository.
        val repo = repoFromAnyScreen()
        runBlocking {
            // One observation for each project: GRIEL, CRB and GEESE.
            repo.saveObservation(Observation(speciesCode = 1, ringCode = "GR1", project = "GRIEL", projectId = 1,
                ringingCentreCode = "NLA", latitude = 52.0, longitude = 5.0))
            repo.saveObservation(Observation(speciesCode = 1440, ringCode = "GR(AB)", ringCodeLong = "LBGR(AB)", project = "CRB",
                projectId = 1, latitude = 52.0, longitude = 5.0))
            // The flock record is saved first so the geese sighting below can point at its uuid.
            val oas = GeeseOas().also { repo.saveGeeseOas(it) }
            repo.saveObservation(Observation(speciesCode = 1610, ringCode = "ZXC", ringType = "C", project = "GEESE", projectId = 1001,
                latitude = 52.2, longitude = 4.6, localDateTime = "2024-05-11 11:20:00", geeseOasUuid = oas.geeseOasUuid))
        }
        // The test never clicks: launching the upload screen alone must send all three.
        ActivityScenario.launch(UploadActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor("griel upload") { stub.grielObservations().isNotEmpty() }
                waitFor("crb upload") { stub.crbObservations().isNotEmpty() }
                waitFor("geese upload") { stub.geeseSightings().isNotEmpty() }
                // each website's card: its name, its count and the answered uploads
                waitFor("progress shown") { allTexts(activity).let { t -> t.contains("www.griel.nl") && t.contains("submit.cr-zalbeto.org") && t.contains("www.geese.org") &&
                    t.count { it == activity.getString(R.string.observations_to_upload) + " 1" } == 3 && t.contains(activity.getString(R.string.success)) } }
                // Compared as a set against exactly these three sites, so any observation still
                // unmarked (a null) or marked otherwise keeps the wait going.
                waitFor("marked uploaded") { runBlocking { repo.queryObservations() }.map { it.uploadedToSite }.toSet() == setOf("www.griel.nl", "submit.cr-zalbeto.org", "www.geese.org") }
            }
        }
    }

    /** Native graphics: the screen measures the count text it draws on its list button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lifeHistoryFillsFromTheWebsiteAndStepsToTheNext() {
        // Two sightings of ABC1 and one of XYZ9; the returned site ids link the local observations
        // below to these records.
        val first = stub.addCrbObservation("ABC1", 1, "2024-04-01", "10:00:00", 52.0, 5.0, "Texel", true, "ringer")
        stub.addCrbObservation("ABC1", 1, "2024-05-02", "11:00:00", 52.1, 5.1, "Vlieland", false, "other")
        val second = stub.addCrbObservation("XYZ9", 1, "2024-06-03", "12:00:00", 53.0, 6.0, "Ameland", false, "me")
        prefs.edit().putString("__CRBUSERNAME__", "crbuser").putString("__CRBPASSWORD__", "crbpass").commit()
        val repo = repoFromAnyScreen()
        val uuid = runBlocking {
            val a = Observation(speciesCode = 1, ringCode = "ABC1", uploadedToSite = "submit.cr-zalbeto.org", siteId = first)
            repo.saveObservation(a)
            repo.saveObservation(Observation(speciesCode = 1, ringCode = "XYZ9", uploadedToSite = "submit.cr-zalbeto.org", siteId = second))
            // The uuid of the ABC1 observation chooses which history the screen opens first.
            a.uuid
        }
        // the main screen hands the list it shows to the life-history screen
        repo.observations = runBlocking { repo.queryObservations() }.sortedBy { it.ringCode }
        val maps = GoogleMapStub()
        PlayServices.mapStandIn = maps::deliver
        val intent = Intent(app, LifeHistoryActivity::class.java).putExtra("uuid", uuid)
        ActivityScenario.launch<LifeHistoryActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.findViewById<TextView>(R.id.lhListTxt)
                // Vlieland is the second ABC1 sighting; once it is listed, Texel, the first, is
                // checked at once.
                waitFor("first history") { list.text.contains("Vlieland") }
                assertTrue(list.text.contains("Texel"))
                // the map: a marker at each sighting and the path between them, the camera on both
                waitFor("markers of the first history") { maps.markers.map { it.title }.containsAll(listOf("2024-04-01", "2024-05-02")) }
                // A single path, in date order: 2024-04-01 at 52.0, 5.0, then 2024-05-02 at 52.1,
                // 5.1.
                assertEquals(listOf(LatLng(52.0, 5.0), LatLng(52.1, 5.1)), maps.polylines.single().points)
                assertTrue(maps.map.projection.visibleRegion.latLngBounds.let { it.contains(LatLng(52.0, 5.0)) && it.contains(LatLng(52.1, 5.1)) })
                activity.findViewById<View>(R.id.rightBtn).performClick()
                waitFor("next history") { list.text.contains("Ameland") }
                assertTrue(!list.text.contains("Texel"))
                // Equality rather than containsAll: the first history's two markers must have been
                // removed, leaving only the 2024-06-03 one.
                waitFor("the next history's marker") { maps.markers.map { it.title } == listOf("2024-06-03") }
            }
        }
    }

    @Test
    fun spotFinderUploadsOwnSightingsAndListsOthersByMonthAndSpecies() {
        prefs.edit().putString("__SPOTFINDER__", "Y").commit()
        // The device stands in Amsterdam; Play services' map and location are played by the stand-in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.37; longitude = 4.9 })
        val maps = GoogleMapStub()
        PlayServices.mapStandIn = maps::deliver
        PlayServices.locationStandIn = GoogleMapStub.location(app)
        // A spinner choice reports itself once, at layout, as on a device; Robolectric's own
        // spinner would report it a second time at once, sending each query twice.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Four sightings by others: three near the device, and one at latitude 60.0, far north,
        // that must never be listed. Two are in March with species 1440 and 1610; one is in July
        // with 1440.
        stub.addSpotFinderObservation(1440, 52.4, 4.95, "2023-03-20", "12:00:00")
        stub.addSpotFinderObservation(1610, 52.35, 4.85, "2023-03-21", "12:00:00")
        stub.addSpotFinderObservation(1440, 52.38, 4.9, "2023-07-01", "12:00:00")
        stub.addSpotFinderObservation(1440, 60.0, 4.9, "2023-03-22", "12:00:00")
        val repo = repoFromAnyScreen()
        // The device's own sighting, not yet sent to the spot finder.
        runBlocking { repo.saveObservation(Observation(speciesCode = 1, ringCode = "SF1", latitude = 52.2, longitude = 5.6)) }
        ActivityScenario.launch(SpotFinderActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor("own sighting uploaded") { stub.spotFinderObservations().size == 5 }
                // single() holds because the own sighting is the only local observation.
                waitFor("marked sent") { runBlocking { repo.queryObservations() }.single().spotFinderUploaded }
                // Around the device's place, every month and species: the three nearby sightings of others.
                waitFor("others nearby listed") { activity.observations?.map { it.date }?.toSet() == setOf("2023-03-20", "2023-03-21", "2023-07-01") }
                waitFor("their markers") { maps.markers.map { it.title }.containsAll(listOf("2023-03-20", "2023-03-21", "2023-07-01")) }
                val species = activity.findViewById<Spinner>(R.id.spotFinderSpeciesSpn)
                // The names the species spinner is expected to show for the two seeded species
                // codes.
                val names = listOf(1440, 1610).map { activity.bravaViaDB.getSpeciesName(it) }
                // A spinner without an adapter counts as having no items.
                fun speciesListed() = (0 until (species.adapter?.count ?: 0)).map { species.adapter.getItem(it)?.toString() }
                waitFor("their species listed") { speciesListed().containsAll(names) }
                // Each answer fills the species list anew; the next choice waits for the March one.
                val allMonths = species.adapter
                // Position 3 is expected to give March, as the wait below checks.
                activity.findViewById<Spinner>(R.id.spotFinderMonthSpn).setSelection(3)
                // March keeps 03-20 and 03-21, and !== demands a new species adapter, so the next
                // choice is not made in the old list.
                waitFor("March only") { activity.observations?.map { it.date }?.toSet() == setOf("2023-03-20", "2023-03-21") && species.adapter !== allMonths }
                // names[0] is the name of species 1440.
                species.setSelection(speciesListed().indexOf(names[0]))
                // March and species 1440 together leave only 03-20; 03-21 is species 1610.
                waitFor("March, one species") { activity.observations?.map { it.date } == listOf("2023-03-20") }
                activity.findViewById<View>(R.id.spotFinderClearMonthBtn).performClick()
                // Clearing the month keeps species 1440, so every month of it gives 03-20 and
                // 07-01; 03-22 stays out because it is too far away.
                waitFor("every month of that species") { activity.observations?.map { it.date }?.toSet() == setOf("2023-03-20", "2023-07-01") }
            }
        }
    }

    private fun repoFromAnyScreen(): Repository {
        // lateinit because the value is assigned inside the onActivity lambda.
        lateinit var repo: Repository
        // ActivityScenario runs the onActivity block before returning, so repo is set when the
        // screen closes. The repository is kept beyond the screen, and the tests count on it being
        // the one that later screens read.
        ActivityScenario.launch(nl.bravavia.ui.ReleaseNotesActivity::class.java).use { s -> s.onActivity { repo = repository(it) } }
        return repo
    }
}
