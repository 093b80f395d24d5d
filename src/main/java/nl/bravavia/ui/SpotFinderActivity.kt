/*
 * Shows a map of sighting observations that can be filtered by month and species. onCreate sets up
 * the toolbar, buttons and filter spinners, fills the month spinner from the local database and
 * attaches the listeners. onMapAvailable asks for the last known location, configures the map,
 * creates the cluster manager and its renderer, and subscribes to the view model's observations.
 * fetchObservations turns the visible map bounds plus the month and species filters into a query
 * string for the view model. The shared state is month, speciesId and initialLocation; fetching
 * waits until mapReady2 is set and initialLocation is non-null.
 */
package nl.bravavia.ui

import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.location.Location
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import accountui.ButtonClickListener
import accountui.LambdaCallback
import accountui.LocationUpdateHandler
import accountui.MonthFilterResetListener
import accountui.MonthSpinnerListener
import accountui.MonthSelectedListener
import accountui.SpeciesFilterResetListener
import accountui.SpeciesSpinnerHandler
import accountui.SpotFinderCallbacks
import accountui.SpotFinderMarkersUpdater
import accountui.SpotFinderSpeciesListener
import app.common.BaseMapActivity
import app.common.HintSpinnerAdapter
import app.common.PlayServices
import app.bravavia.db.BravaViaDatabase2
import listeners.ObservationInfoWindowListener
import listeners.SpotFinderMapListener
import nl.bravavia.R
import nl.bravavia.network.spotfinder.models.SpotFinderObservation
import nl.bravavia.viewmodels.SpotFinderViewModel

class SpotFinderActivity : BaseMapActivity() {
    lateinit var bravaViaDB: BravaViaDatabase2
    lateinit var filterView: View
    private lateinit var refreshFab: FloatingActionButton
    lateinit var mapTypeFab: FloatingActionButton
    lateinit var filterFab: FloatingActionButton
    lateinit var clearFilterFab: FloatingActionButton
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var speciesSpn: Spinner
    lateinit var monthSpn: Spinner
    lateinit var speciesTV: TextView
    lateinit var clearSpeciesBtn: ImageButton
    lateinit var clearMonthBtn: ImageButton
    /**
     * Stays null until assigned outside the shown code; while it is null, fetchObservations does
     * nothing and onMapAvailable leaves the camera where it is.
     */
    var initialLocation: LatLng? = null
    /**
     * Set only at the end of onCreate, so any fetchObservations call made before then is skipped.
     */
    private var mapReady2: Boolean = false
    /**
     * 0 means no month filter, so fetchObservations asks for months 1 to 12; any other value asks
     * for that single month, e.g. 3 gives monthfrom=3&monthto=3.
     */
    @JvmField var month: Int = 0
    /**
     * 0 means no species filter (ids 1 to 200000 are requested); otherwise e.g. 42 gives
     * speciesfrom=42&speciesto=42.
     */
    @JvmField var speciesId: Int = 0
    /**
     * Assigned in onMapAvailable; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, and ClusterRenderer reads it in its constructor.
     */
    lateinit var mClusterManager: ClusterManager<ObservationItem>

    /**
     * Set and cleared around the view model call in fetchObservations, so it only blocks a call
     * that starts while that call is still running.
     */
    private var fetchInProgress: Boolean = false

    var observations: List<SpotFinderObservation>? = null
    private val viewModel by viewModels<SpotFinderViewModel>()
    /**
     * Lets the inner ClusterRenderer pass this activity as a Context to its superclass and
     * helpers.
     */
    @JvmField val activity = this
    @JvmField
    var mapType: Int = 1

    companion object {
        /**
         * Zoom used only when the camera jumps to initialLocation.
         */
        private const val ZOOM_LEVEL = 10F
        private const val TAG = "SpotFinderActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate")

        // The database opened here serves the month query below.
        bravaViaDB = BravaViaDatabase2.getInstance(this)

        // Find all relevant views.
        filterView = findViewById(R.id.spotFinderFilterView)

        speciesTV = findViewById(R.id.speciesTV)
        mapTypeFab = findViewById(R.id.spotFinderMapTypeFab)
        refreshFab = findViewById(R.id.spotFinderRefreshFab)
        filterFab = findViewById(R.id.spotFinderFilterFab)
        monthSpn = findViewById(R.id.spotFinderMonthSpn)
        clearFilterFab = findViewById(R.id.spotFinderClearFilterFab)
        speciesSpn = findViewById(R.id.spotFinderSpeciesSpn)
        clearSpeciesBtn = findViewById(R.id.spotFinderClearSpeciesBtn)
        clearMonthBtn = findViewById(R.id.spotFinderClearMonthBtn)

        // Add toolbar and "back" button.
        val toolbar = findViewById<Toolbar>(R.id.spotFinderToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Hide the filter view and the species text view.
        filterView.visibility = View.INVISIBLE
        speciesTV.visibility = View.INVISIBLE
        // A scrolling movement method lets long species text scroll inside the text view instead
        // of being cut off.
        speciesTV.movementMethod = ScrollingMovementMethod()

        // Tint the map type and filter buttons.
        mapTypeFab.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorPrimary)
        filterFab.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorPrimary)
        filterFab.setOnClickListener(ButtonClickListener(this, 0))

        // Add items to the month spinner.
        val monthBuilder = SQLiteQueryBuilder()
        val monthColumns = arrayOf("code", bravaViaDB.COLUMN_NAME)
        monthBuilder.tables = "month"
        // Selects the code and name columns of the month table ordered by code, so spinner rows
        // follow code order.
        val monthCursor: Cursor = monthBuilder.query(bravaViaDB.db, monthColumns, null, null, null, null, "code", null)
        val monthList = mutableListOf<String>()
        while (monthCursor.moveToNext()) {
            // Column index 1 is the name column; only names are kept, so the code of a row is not
            // stored in the list.
            monthList.add(monthCursor.getString(1))
        }
        monthCursor.close()
        val monthAdapter = ArrayAdapter(this, R.layout.spinner_item_primary, monthList)
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The plain adapter is wrapped together with a separate row layout and this activity.
        monthSpn.adapter =
            HintSpinnerAdapter(
                monthAdapter,
                R.layout.contact_spinner_row_nothing_selected_month,
                this
            )

        // Tint the clear filter and refresh buttons.
        clearFilterFab.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorPrimary)
        refreshFab.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorPrimary)

        // Create FusedLocationProviderClient
        mFusedLocationClient = PlayServices.locationStandIn ?: LocationServices.getFusedLocationProviderClient(this)

        // The filter controls work with or without the map.
        speciesSpn.onItemSelectedListener = SpeciesSpinnerHandler(this)
        clearSpeciesBtn.setOnClickListener(SpeciesFilterResetListener(this, 0))

        monthSpn.onItemSelectedListener = MonthSelectedListener(this)
        clearMonthBtn.setOnClickListener(MonthFilterResetListener(this, 0))

        clearFilterFab.setOnClickListener(ButtonClickListener(this, 2))
        // A spinner keeps a single item-selected listener and a button a single click listener, so
        // this and the assignments below replace the ones set just above; only the last of each is
        // active.
        speciesSpn.onItemSelectedListener = SpotFinderSpeciesListener(this)
        clearSpeciesBtn.setOnClickListener(SpeciesFilterResetListener(this, 1))

        monthSpn.onItemSelectedListener = MonthSpinnerListener(this)
        clearMonthBtn.setOnClickListener(MonthFilterResetListener(this, 1))

        refreshFab.setOnClickListener(ButtonClickListener(this, 3))

        // From here fetchObservations may run, but it still also needs initialLocation.
        mapReady2 = true

        // The upload is requested before the fetch; on a fresh activity initialLocation is still
        // null here, so the fetch below returns at once unless it was set earlier.
        viewModel.uploadObservations()

        fetchObservations()
    }

    override fun onMapAvailable() {
        try {
            // The last location arrives asynchronously and may be null. The listener is tied to
            // this activity's lifecycle. Without location permission the activity closes.
            // Got last known location (in some rare situations null): the camera moves there and
            // the observations around it are fetched.
            mFusedLocationClient.lastLocation.addOnSuccessListener(this, LambdaCallback(0, LocationUpdateHandler(this)))
        } catch (se: SecurityException) {
            // :TODO: prompt for permission
            finish()
        }

        // Add button click listeners
        mapTypeFab.setOnClickListener(ButtonClickListener(this, 1))

        // If the location is already known, the camera jumps straight to it; otherwise positioning
        // waits for the location callback.
        if (initialLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation!!, ZOOM_LEVEL))
        }

        this.title = "BravaVia SpotFinder"
        // Retried now that the map exists; it goes through the same guards as the call in
        // onCreate.
        fetchObservations()

        // Without location permission this throws; the exception is only logged and the map keeps
        // working without the my-location layer.
        try { map.setMyLocationEnabled(true) } catch (e : SecurityException) {
            Log.d(TAG, "SecurityException: ${e.message}")
        }
        // Make the zoom controls visible.
        map.uiSettings.isZoomControlsEnabled = true
        // Query the location button setting.
        map.uiSettings.isMyLocationButtonEnabled

        // Create the cluster manager with a custom renderer.
        mClusterManager = ClusterManager(this@SpotFinderActivity, map)
        mClusterManager.setRenderer(ClusterRenderer())

        // When the observations live data changes, update the observations in the cluster manager.
        viewModel.observations.observe(this, SpotFinderMarkersUpdater(this))

        // Register the map and cluster listeners.
        map.setOnCameraIdleListener(mClusterManager)
        mClusterManager.setOnClusterItemClickListener(SpotFinderCallbacks(this))

        mClusterManager.setOnClusterItemInfoWindowClickListener(ObservationInfoWindowListener(this))

        map.setOnInfoWindowClickListener(SpotFinderMapListener(3, this))
        map.setOnMapClickListener(SpotFinderCallbacks(this))
    }

    /**
     * Builds the request from the current viewport and filters and hands it to the view model,
     * which delivers results through its observations LiveData.
     */
    fun fetchObservations() {
        if (!fetchInProgress && mapReady2 && initialLocation!= null) {
            fetchInProgress = true
            // Southwest gives the left and bottom edges, northeast the right and top; for a view
            // across the antimeridian left is greater than right.
            val visibleRegion: VisibleRegion = map.projection.visibleRegion
            val bounds = visibleRegion.latLngBounds
            val left = bounds.southwest.longitude
            val right = bounds.northeast.longitude
            val bottom = bounds.southwest.latitude
            val top = bounds.northeast.latitude
            // Example: left 4.2, right 5.1, bottom 51.9, top 52.5 with both filters at 0 gives
            // "getFilteredObservations.php?left=4.2&right=5.1&bottom=51.9&top=52.5&monthfrom=1&monthto=12&speciesfrom=1&speciesto=200000".
            var url = "getFilteredObservations.php?left=${left}&right=${right}&bottom=${bottom}&top=${top}"
            url += if (month == 0) {
                "&monthfrom=1&monthto=12"
            } else {
                "&monthfrom=${month}&monthto=${month}"
            }
            url += if (speciesId == 0) {
                "&speciesfrom=1&speciesto=200000"
            } else {
                "&speciesfrom=${speciesId}&speciesto=${speciesId}"
            }
            viewModel.fetchObservations(url)
            // Cleared as soon as the view model call returns.
            fetchInProgress = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spotfinder
    }

    /**
     * One sighting on the map: the title is its date, the snippet its species name.
     */
    class ObservationItem(position: LatLng,
                          title: String,
                          val description: String
    ) : ClusterItem {
        /**
         * Position and title are fixed at construction; the item offers no setters.
         */
        private val itemPosition = position
        private val itemTitle = title

        override fun getPosition(): LatLng {
            return itemPosition
        }

        override fun getTitle(): String? {
            return itemTitle
        }

        override fun getSnippet(): String? {
            return description
        }

        /**
         * Returning null leaves marker ordering to the renderer's default.
         */
        override fun getZIndex(): Float? = null
    }

    /**
     * An inner class so that it can reach the activity's map and mClusterManager, which is why it
     * is built only after both exist.
     */
    private inner class ClusterRenderer : DefaultClusterRenderer<ObservationItem>(
        activity, map, mClusterManager
    ) {

        init {
            // Density converts dp to pixels; at density 2.0 the 12dp padding becomes 24px and the
            // 4dp border 8px.
            val multiProfile = resources.displayMetrics.density
            val mClusterIconGenerator = IconGenerator(activity)
            val clusterView = SquareTextView(activity)
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            clusterView.setLayoutParams(layoutParams)
            // IconGenerator looks up its text view by the amu_text id, so this id is what lets
            // count text be drawn into the view.
            clusterView.id = R.id.amu_text
            val twelveDpi = (12 * multiProfile).toInt()
            clusterView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi)
            mClusterIconGenerator.setContentView(clusterView)
            mClusterIconGenerator.setTextAppearance(activity, R.style.amu_ClusterIcon_TextAppearance)

            val outline = ShapeDrawable(OvalShape())
            val background = ShapeDrawable(OvalShape())
            background.getPaint().color = 0x80ffffff.toInt() // Semi-transparent white.
            val backgroundDrawable = LayerDrawable(arrayOf<Drawable?>(background, outline))
            val strokeWidth = (multiProfile * 4).toInt() // 4dp white border
            // Layer 1, the outline, is inset by the stroke width on every side, so the filled
            // layer 0 shows around it as a ring of that width.
            backgroundDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            mClusterIconGenerator.setBackground(backgroundDrawable)
        }
    }
}
