/*
 * Shows and edits where the current observation was made, on an offline mapsforge map or an online
 * Google map in the same container. Every position, whether from the device, a map click or the
 * previous observation, goes through the view model. When it is accepted, the code sets
 * locationMode, calls placeMarker, and calls updateLocationUi to redraw marker, camera, button and
 * description field. osmReady, offlineMap and the nullable googleMap guard every map call, so each
 * map is touched only once it exists. onDestroyView resets that state so a new view starts over.
 */
package app.species

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.common.BaseFragment
import app.common.ClickDispatcher
import app.common.PlayServices
import app.common.requestInputFocus
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import nl.bravavia.R
import nl.bravavia.viewmodels.ObservationViewModel
import org.mapsforge.core.model.BoundingBox
import org.mapsforge.core.model.LatLong
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.overlay.Marker

/**
 * Page 2 of the observation screen: where the bird was seen. A long press on the offline map (or
 * a tap on the online map) sets the position; the previous observation's position can be taken
 * over; the description field takes the place name, filled from the address on a long press.
 */
class MapFragment : BaseFragment() {

    companion object {}

    override val layoutId: Int = R.layout.fragment_map

    /**
     * Scoped to the activity, so this page shares the observation and repository with the other
     * pages.
     */
    val viewModel: ObservationViewModel by activityViewModels()

    lateinit var mapContainer: ViewGroup
    lateinit var osmMapView: MapView
    lateinit var previousLocationBtn: Button
    lateinit var locationDescriptionEdit: EditText

    /** 1 = a chosen position, 2 = the device's position. */
    @JvmField var locationMode = 0
    /**
     * Zoom used for the online map and for the first device fix.
     */
    @JvmField var zoom = 16f
    /**
     * Zoom for the offline map. It is truncated to a byte before use, so 16.7 becomes level 16.
     */
    var osmZoom = 16f
    var offlineMap = true
    /** Google map type of the online map. */
    var mapTypeStyle = GoogleMap.MAP_TYPE_NORMAL
    var offlineMapBounds: BoundingBox? = null
    /**
     * Guards every offline-map call and is cleared in onDestroyView.
     */
    var osmReady = false

    private var googleMap: GoogleMap? = null
    private var onlineMapContainer: FrameLayout? = null
    private var osmMarker: Marker? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mapsforge graphic factory must exist before the MapView and any bitmap conversion
        // are created below.
        AndroidGraphicFactory.createInstance(requireActivity().application)
        mapContainer = view.findViewById(R.id.mapContainer)
        previousLocationBtn = view.findViewById(R.id.previousLocationBtn)
        locationDescriptionEdit = view.findViewById(R.id.locationDescriptionEdit)
        osmMapView = MapView(requireContext())

        // Kind 1 goes to the previous-location button and kind 0 to the current-location button.
        previousLocationBtn.setOnClickListener(LocationClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.currentLocationBtn).setOnClickListener(LocationClickListener(this, 0))
        view.findViewById<ImageButton>(R.id.mapTypeBtn).setOnClickListener(ClickDispatcher(7, this))
        locationDescriptionEdit.setOnLongClickListener(ObservationLongClickListener(this))
        locationDescriptionEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text set by code carries this tag, so loading a description never writes it back
                // into the observation.
                if (locationDescriptionEdit.tag != "setProgrammatically") {
                    viewModel.repository.currentObservation.locationDescription = s?.toString() ?: ""
                }
            }
        })
        viewModel.locationDescriptionLiveData.observe(viewLifecycleOwner, LocationDescriptionSetter(this))
        // The tag is set before setText and removed after it, so the watcher skips exactly this
        // one programmatic change.
        locationDescriptionEdit.tag = "setProgrammatically"
        locationDescriptionEdit.setText(viewModel.repository.currentObservation.locationDescription)
        locationDescriptionEdit.tag = null

        launch(block = InitOsmMapContinuation(this))
    }

    /** A position from the device; taken for an observation that has none yet. */
    fun onLocationChanged(location: Location, firstLoad: Boolean) {
        val obs = viewModel.repository.currentObservation
        // The device position is ignored once the observation has a position, the user has changed
        // the location, or the observation is uploaded.
        if (obs.latLng != null || viewModel.isLocationDirty || obs.isUploaded) return
        val latLng = LatLng(location.latitude, location.longitude)
        launch {
            // Only an accepted position marks mode 2 and draws. The camera moves only on the first
            // load, so later fixes do not pull the view away.
            if (viewModel.onNewLocationAccepted(latLng, true)) {
                locationMode = 2
                placeMarker(latLng)
                if (firstLoad) moveCamera(latLng, zoom)
                updateLocationUi()
            }
        }
    }

    /** A position chosen on the map. */
    fun onMapClicked(latLng: LatLng) {
        launch {
            // A chosen position also opens the description field, so a place name can be typed for
            // the new spot.
            if (viewModel.onNewLocationAccepted(latLng, false)) {
                locationMode = 1
                placeMarker(latLng)
                showDescriptionEdit()
                updateLocationUi()
            }
        }
    }

    fun placeMarker(latLng: LatLng) {
        // Clearing first keeps at most one marker on each map.
        clearMarkers()
        if (osmReady) {
            val drawable = ContextCompat.getDrawable(requireContext(), android.R.drawable.ic_menu_mylocation) ?: return
            val bitmap = AndroidGraphicFactory.convertToBitmap(drawable)
            // The vertical offset of minus half the bitmap height lifts the icon so its bottom
            // edge sits on the position.
            osmMarker = Marker(LatLong(latLng.latitude, latLng.longitude), bitmap, 0, -bitmap.height / 2)
            osmMapView.layerManager.layers.add(osmMarker)
        }
        // Stays null until the online map is ready, so before that only the offline marker is
        // drawn.
        googleMap?.addMarker(MarkerOptions().position(latLng))
    }

    fun clearMarkers() {
        osmMarker?.let { osmMapView.layerManager.layers.remove(it) }
        osmMarker = null
        googleMap?.clear()
    }

    fun moveCamera(latLng: LatLng, zoomLevel: Float) {
        // The offline map is moved only while it is ready and shown. The online map is moved
        // whenever it exists.
        if (osmReady && offlineMap) {
            osmMapView.setCenter(LatLong(latLng.latitude, latLng.longitude))
            osmMapView.setZoomLevel(zoomLevel.toInt().toByte())
        }
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /** Switches between the offline map and the online (Google) map. */
    fun toggleMapProvider() {
        // The flag only flips while the offline map is ready. Otherwise offlineMap keeps its value
        // and only visibility is recomputed.
        if (offlineMap && osmReady) {
            offlineMap = false
        } else if (!offlineMap && osmReady) {
            offlineMap = true
        }
        osmMapView.visibility = if (offlineMap && osmReady) View.VISIBLE else View.GONE
        if (!offlineMap) showOnlineMap() else onlineMapContainer?.visibility = View.GONE
        updateLocationUi()
    }

    /**
     * The online map needs Google Play services (or their stand-in in PlayServices); without them
     * only the offline map is offered.
     */
    private fun showOnlineMap() {
        if (PlayServices.mapStandIn == null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) != ConnectionResult.SUCCESS) return
        // The container and its map are created only on the first call. Later calls just make the
        // container visible again.
        val container = onlineMapContainer ?: FrameLayout(requireContext()).also {
            it.id = View.generateViewId()
            mapContainer.addView(it)
            onlineMapContainer = it
            val onMapReady = OnMapReadyCallback { map ->
                googleMap = map
                map.mapType = mapTypeStyle
                map.setOnMapClickListener { latLng -> onMapClicked(latLng) }
                updateLocationUi()
            }
            PlayServices.mapStandIn?.invoke(onMapReady) ?: SupportMapFragment.newInstance().let { mapFragment ->
                childFragmentManager.beginTransaction().replace(it.id, mapFragment).commitNow()
                mapFragment.getMapAsync(onMapReady)
            }
        }
        container.visibility = View.VISIBLE
        // Reapplies the style each time the map is shown, because the callback only set it once.
        googleMap?.mapType = mapTypeStyle
    }

    /** Marker, camera, previous-location button and description field for the current state. */
    fun updateLocationUi() {
        val obs = viewModel.repository.currentObservation
        val latLng = obs.latLng
        if (latLng != null) {
            placeMarker(latLng)
            // Zoom is taken from whichever map is currently shown.
            moveCamera(latLng, if (osmReady && offlineMap) osmZoom else zoom)
            locationDescriptionEdit.visibility = View.VISIBLE
        } else {
            // With no position, the offline map centres on its bounds when they and the map are
            // ready.
            val center = offlineMapBounds?.centerPoint
            if (center != null && osmReady) osmMapView.setCenter(center)
            osmMapView.setZoomLevel(osmZoom.toInt().toByte())
        }
        // INVISIBLE rather than GONE keeps the button's layout space. The button shows only for a
        // not-yet-uploaded observation while viewModel.observation has a position.
        previousLocationBtn.visibility =
            if (!obs.isUploaded && viewModel.observation?.latLng != null) View.VISIBLE else View.INVISIBLE
    }

    fun showDescriptionEdit() {
        locationDescriptionEdit.visibility = View.VISIBLE
        requestInputFocus(locationDescriptionEdit)
    }

    override fun onDestroyView() {
        // osmMapView is lateinit, so it is destroyed only if onViewCreated got as far as creating
        // it.
        if (::osmMapView.isInitialized) osmMapView.destroyAll()
        // Resetting these means late callbacks and the next view do not reach the destroyed maps
        // or their markers.
        osmReady = false
        osmMarker = null
        googleMap = null
        onlineMapContainer = null
        super.onDestroyView()
    }
}
