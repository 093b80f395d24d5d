/*
 * Shows a ring's life history as a numbered list of sightings and, once the map is available, as
 * clustered pins joined by a red path. onCreate wires the views, launches InitViewModel for the
 * uuid extra and observes the view model's results through LifeHistoryObserver. showState draws
 * one state. It needs clusterManager, which onMapAvailable creates, so without the map it fills
 * only the list. A state held in pendingState is drawn as soon as the map arrives. ClusterRenderer
 * colours clusters and pins by whether a sighting is a recapture or an observer match.
 */
package nl.bravavia.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.ui.SquareTextView
import app.common.BaseMapActivity
import app.common.ClickDispatcher
import accountui.ComparatorAdapter
import accountui.LifeHistoryClickListener
import accountui.LifeHistoryObserver
import accountui.LifeHistoryToggleClickListener
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.InitViewModel
import nl.bravavia.viewmodels.LifeHistoryViewModel
import app.bravavia.db.BravaViaDatabase2

class LifeHistoryActivity : BaseMapActivity() {
    /**
     * JvmName renames the property getter so that on the JVM it does not clash with the explicit
     * getViewModel() function below, which would otherwise have the same signature.
     */
    @get:JvmName("lifeHistoryViewModel")
    private val viewModel: LifeHistoryViewModel by viewModels()
    lateinit var listFab: FloatingActionButton
    lateinit var mapFab: FloatingActionButton
    lateinit var mapTypeFab: FloatingActionButton
    lateinit var leftButton: ImageButton
    lateinit var rightButton: ImageButton
    lateinit var listText: TextView
    lateinit var listScroll: ScrollView
    lateinit var messageText: TextView
    lateinit var bravaViaDb: BravaViaDatabase2
    /**
     * Maps an age code to a short age label and is read once from the database in onCreate.
     * showList adds the label only for codes found here.
     */
    lateinit var ageShortMap: LinkedHashMap<String, String>
    /**
     * Created in onMapAvailable. showState touches it only when mapReady is true, because reading
     * it before the map callback would throw.
     */
    lateinit var clusterManager: ClusterManager<LifeHistoryViewModel.LifeHistoryMarker>
    /**
     * A state waiting for the map. onMapAvailable draws it right after the cluster manager and
     * renderer exist.
     */
    var pendingState: LifeHistoryViewModel.LifeHistory? = null
    @JvmField var selectedIndex = 1

    companion object

    /** The list and map views' host under the name the list buttons use. */
    val mapFragment: View get() = mapView

    /** Orders life-history markers by their date text, ignoring case. */
    class NameComparator : (LifeHistoryViewModel.LifeHistoryMarker, LifeHistoryViewModel.LifeHistoryMarker) -> Int {
        /**
         * Compares the date strings character by character with case ignored. No date parsing is
         * done, so the result is the text's lexical order.
         */
        override fun invoke(a: LifeHistoryViewModel.LifeHistoryMarker, b: LifeHistoryViewModel.LifeHistoryMarker): Int =
            a.date.compareTo(b.date, ignoreCase = true)
    }

    override fun getLayoutId() = R.layout.activity_view_life_history

    override fun onMapAvailable() {
        mapTypeFab.setOnClickListener(ClickDispatcher(2, this))
        // The manager is assigned before the renderer is built because ClusterRenderer reads
        // clusterManager in its constructor. Both exist before the pending state is drawn, since
        // showState clears and refills clusterManager.
        clusterManager = ClusterManager(this, map)
        clusterManager.renderer = ClusterRenderer()
        if (pendingState != null) {
            showState(pendingState!!)
        }
    }

    fun getViewModel(): LifeHistoryViewModel {
        return viewModel
    }

    /**
     * showState hides this view again once there are markers to draw.
     */
    fun showMessage(message: String) {
        messageText.text = message
        messageText.visibility = View.VISIBLE
    }

    /**
     * Sets the arrows, then the toolbar title and subtitle, then draws the list alone when there
     * is no map, or the markers, path, camera and list when there is. Entries are sorted in place,
     * so the state's list keeps date order afterwards.
     */
    fun showState(state: LifeHistoryViewModel.LifeHistory) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
        } else {
            // In portrait an arrow shows only when there is a history to step to, and INVISIBLE
            // keeps its layout space. For example, with 3 histories, index 0 shows only the right
            // arrow and index 2 shows only the left.
            if (getViewModel().currentIndex > 0) {
                leftButton.visibility = View.VISIBLE
            } else {
                leftButton.visibility = View.INVISIBLE
            }
            if (getViewModel().currentIndex < getViewModel().lifeHistories.size - 1) {
                rightButton.visibility = View.VISIBLE
            } else {
                rightButton.visibility = View.INVISIBLE
            }
        }
        showMessage(state.message)
        val obs = state.observation
        val title = bravaViaDb.getCommonNameByCode(obs.speciesCode)
        var location = ""
        // Only a one-character ring colour is looked up, and its text plus a space starts the
        // subtitle. The centre code, if present, is added with a space, and the ring code comes
        // last.
        if (obs.ringColor.length == 1) {
            location = bravaViaDb.queryColumn("color", "tag", obs.ringColor, false) + " "
        }
        if (obs.ringingCentreCode.isNotEmpty()) location += obs.ringingCentreCode + " "
        val subtitle = location + obs.ringCode
        supportActionBar?.apply {
            this.title = title
            this.subtitle = subtitle
        }

        if (!mapReady) {
            // Without the map only the numbered list is shown, in the same date order.
            state.entries.sortWith(ComparatorAdapter(NameComparator()))
            return showList(state.entries)
        }
        val mapPoints = state.entries
        // The old items and cluster markers are cleared and re-clustered empty, and map.clear
        // removes the old path. A new state then does not pile onto the previous one.
        clusterManager.clearItems()
        clusterManager.cluster()
        map.clear()
        val n = mapPoints.size
        val listFabTxt = n.toString()
        // The entry count is drawn as white 40 px text into a bitmap just big enough for it, which
        // becomes the list button's image. The baseline sits at minus ascent so glyphs start at
        // the top edge, and the height is ascent plus descent. Twelve entries show "12".
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.textSize = 40f
        p.color = Color.WHITE
        p.textAlign = Paint.Align.LEFT
        val baseline = -p.ascent()
        val width = p.measureText(listFabTxt).toInt()
        val height = (baseline + p.descent()).toInt()
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bm)
        canvas.drawText(listFabTxt, 0f, baseline, p)
        listFab.setImageBitmap(bm)
        if (mapPoints.isNotEmpty()) {
            messageText.visibility = View.INVISIBLE
            // Same lexical date order as NameComparator, done in place.
            mapPoints.sortWith { a, b ->
                a.date.compareTo(b.date, ignoreCase = true)
            }
            // Marker taps go to the cluster manager, which dispatches them to its items and
            // clusters.
            map.setOnMarkerClickListener(clusterManager)
            val path = ArrayList<LatLng>()
            val builder = LatLngBounds.Builder()
            // One pass over the sorted list feeds the path, the bounds and the clusters, so the
            // red line joins sightings in date order.
            for (i in mapPoints.indices) {
                path.add(mapPoints[i].location)
                builder.include(mapPoints[i].location)
                clusterManager.addItem(mapPoints[i])
            }
            clusterManager.cluster()
            val options = PolylineOptions()
            for (pos in path) options.add(pos)
            options.width(5f)
            options.color(Color.RED)
            map.addPolyline(options)
            map.uiSettings.setMapToolbarEnabled(false)
            // The bounds are fitted to the full display size, with padding set to a share of the
            // screen width: 25% in portrait and 10% in landscape. A portrait screen 1080 px wide
            // gets 270 px of padding.
            val width1 = resources.displayMetrics.widthPixels
            val height1 = resources.displayMetrics.heightPixels
            val pct = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.1 else 0.25
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width1, height1, (width1 * pct).toInt()))
            if (mapPoints.size == 1) {  // zoom in on single point
                map.animateCamera(CameraUpdateFactory.zoomIn())
            }
        } else {
            messageText.visibility = View.VISIBLE
            map.clear()
            // With no entries, the map stays empty at zoom 3 on a fixed point and the message
            // stays visible.
            val holland = LatLng(52.0909, 5.1223)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(holland, 3f))
            showMessage(state.message)
        }

        // Both branches end by refreshing the text list.
        showList(mapPoints)
    }

    /**
     * The numbered text list of the markers, in the order given.
     */
    fun showList(mapPoints: List<LifeHistoryViewModel.LifeHistoryMarker>) {
        val n = mapPoints.size
        val sb = StringBuilder()
        // Each line reads "number date place, observer" with a 1-based number. It ends in "
        // (label)" only when the age code is non-empty and known in ageShortMap, so an unknown
        // code adds nothing.
        for (i in 0 until n) {
            var ageInfo = ""
            if (mapPoints[i].ageCode.isNotEmpty()) {
                val ageStr = ageShortMap[mapPoints[i].ageCode]
                if (ageStr != null) ageInfo = " ($ageStr)"
            }
            val txt = (i + 1).toString() + " " + mapPoints[i].date + " " + mapPoints[i].placeName + ", "+ mapPoints[i].observerName + ageInfo + "\n"
            sb.append(txt)
        }
        listText.text = sb.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing uuid becomes an empty string before it is passed to InitViewModel.
        val uuid = intent.getStringExtra("uuid") ?: ""
        val speciesCode = intent.getIntExtra("speciesCode", -1)
        val ringCode = intent.getStringExtra("ringCode")
        val ringColor = intent.getStringExtra("ringColor")
        // Launched in viewModelScope, so the work follows the view model's lifetime. Results
        // return through the results LiveData observed at the end of onCreate.
        getViewModel().viewModelScope.launch { InitViewModel(getViewModel(), uuid)() }
        bravaViaDb = BravaViaDatabase2.getInstance(this)
        ageShortMap = bravaViaDb.ageShortNames

        setSupportActionBar(findViewById(R.id.lifeHistoryToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // set listener for path view toggle
        listFab = findViewById(R.id.lhListFab)
        listFab.backgroundTintList = AppCompatResources.getColorStateList(this, R.color.colorPrimary)
        listFab.setOnClickListener(LifeHistoryClickListener(this, 0))
        mapFab = findViewById(R.id.lhMapFab)
        mapFab.backgroundTintList = AppCompatResources.getColorStateList(this, R.color.colorPrimary)
        mapFab.show()
        mapFab.setOnClickListener(LifeHistoryToggleClickListener(this, 0))
        mapTypeFab = findViewById(R.id.mapTypeFab)
        mapTypeFab.backgroundTintList = AppCompatResources.getColorStateList(this, R.color.colorPrimary)
        listScroll = findViewById(R.id.lhListScroll)
        listScroll.visibility = View.INVISIBLE
        listText = findViewById(R.id.lhListTxt)
        messageText = findViewById(R.id.message)
        leftButton = findViewById(R.id.leftBtn)
        rightButton = findViewById(R.id.rightBtn)
        // Stepping through the histories works with or without the map.
        leftButton.setOnClickListener(LifeHistoryClickListener(this, 1))
        rightButton.setOnClickListener(LifeHistoryToggleClickListener(this, 1))

        // Landscape hides the app bar and the arrows, and showState hides the arrows again for
        // each new state.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<View>(R.id.appbar).visibility = View.GONE
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
        }
        // Stays shown until a state replaces the message.
        showMessage(getText(R.string.downloading_life_history).toString())

        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the activity is at least started.
        getViewModel().results.observe(this, Observer(LifeHistoryObserver(this)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    /**
     * Builds cluster icons from one shared oval background whose colour is set just before each
     * icon is made. Single sightings use default pins hued by kind.
     */
    inner class ClusterRenderer : DefaultClusterRenderer<LifeHistoryViewModel.LifeHistoryMarker>(this@LifeHistoryActivity, map, clusterManager) {
        val iconGenerator = IconGenerator(this@LifeHistoryActivity)
        val background: ShapeDrawable

        init {
            val density = resources.displayMetrics.density
            val multiProfile = SquareTextView(this@LifeHistoryActivity)
            multiProfile.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // IconGenerator puts the icon text into the view with id amu_text, so the square text
            // view must carry that id.
            multiProfile.id = R.id.amu_text
            val padding = (density * 12).toInt()
            multiProfile.setPadding(padding, padding, padding, padding)
            iconGenerator.setContentView(multiProfile)
            iconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance)
            // Two ovals are layered: a half-transparent white outline below and the coloured
            // background above. The background is inset 4 dp on every side, which leaves a white
            // ring around the bubble.
            background = ShapeDrawable(OvalShape())
            val outline = ShapeDrawable(OvalShape())
            outline.paint.color = 0x80ffffff.toInt() // Transparent white.
            val drawable = LayerDrawable(arrayOf<Drawable>(outline, background))
            val strokeWidth = (resources.displayMetrics.density * 4).toInt()
            drawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            iconGenerator.setBackground(drawable)
        }

        /**
         * Not used for the bubble colour, because getDescriptorForCluster sets the background
         * itself.
         */
        override fun getColor(clusterSize: Int): Int {
            return Color.BLUE
        }

        override fun getDescriptorForCluster(cluster: Cluster<LifeHistoryViewModel.LifeHistoryMarker>): BitmapDescriptor {
            // Any recapture wins as "Y", otherwise any observer match gives "R", otherwise "B".
            // For example, a cluster with one observer match and one recapture ends as "Y" and
            // gets a green bubble.
            var maxMatch = "B" // blue
            for (item: LifeHistoryViewModel.LifeHistoryMarker in cluster.items) {
                if (item.isRecapture) {
                    maxMatch = "Y"
                } else if (item.isObserverMatch) {
                    if (maxMatch != "Y") maxMatch = "R" // red
                }
            }
            // The background is shared, so its colour must be set right before makeIcon, which
            // renders it into this cluster's bitmap.
            if (maxMatch == "R") {
                background.paint.color = Color.RED // Change the color of the bubble
            } else if (maxMatch == "Y") {
                background.paint.color = 0xff008000.toInt()// Change color to green
            } else {
                background.paint.color = Color.BLUE // Change color back to blue
            }

            // Uses the library's buckets, so small clusters show their exact size while a cluster
            // of 27 falls in the 20 bucket and reads "20+".
            val clusterSize = getBucket(cluster)
            val text = getClusterText(clusterSize)
            val clusterIcon = iconGenerator.makeIcon(text)
            return BitmapDescriptorFactory.fromBitmap(clusterIcon)
        }

        override fun onBeforeClusterItemRendered(lhObs: LifeHistoryViewModel.LifeHistoryMarker, options: MarkerOptions) {
            super.onBeforeClusterItemRendered(lhObs, options)
            // The hues are 60 for yellow, 0 for red and 240 for blue. zIndex draws recaptures
            // above observer matches and both above other pins where they overlap.
            if (lhObs.isRecapture) {
                // recaptures -> yellow
                options.icon(BitmapDescriptorFactory.defaultMarker(60f))
                options.zIndex(2f)
            } else if (lhObs.isObserverMatch) {
                // observer match -> red
                options.icon(BitmapDescriptorFactory.defaultMarker(0f))
                options.zIndex(1f)
            } else {
                // other pins -> blue
                options.icon(BitmapDescriptorFactory.defaultMarker(240f))
                options.zIndex(0f)
            }
        }
    }
}
