/*
 * Base activity for map screens. onCreate inflates a layout holding a SupportMapFragment and
 * requests the map, then onMapReady stores it, sets mapReady and calls the subclass hook
 * onMapAvailable. Subclasses should use map only from that hook onward, because the lateinit field
 * throws if it is read before then.
 */
package app.common

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import nl.bravavia.R
import nl.bravavia.shared.BaseActivity

abstract class BaseMapActivity : BaseActivity(),
    OnMapReadyCallback {
    protected lateinit var mapView: View

    protected var mapReady = false
    lateinit var map: GoogleMap

    open fun getLayoutId() = R.layout.map

    final override fun onMapReady(map: GoogleMap) {
        this.map = map
        mapReady = true
        onMapAvailable()
    }

    abstract fun onMapAvailable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the lookups below, which find nothing until the layout is set, and
        // any overriding getLayoutId must still contain mapFragment.
        setContentView(getLayoutId())

        mapView = findViewById(R.id.mapFragment)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // If PlayServices.mapStandIn is set, it is called with this activity; when it is null, the
        // fragment is asked for the map asynchronously.
        PlayServices.mapStandIn?.invoke(this) ?: mapFragment.getMapAsync(this)
    }
}
