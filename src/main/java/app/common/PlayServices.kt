package app.common

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Where the map screens reach Google Play services' map and fused location. Unset, they use the
 * real clients (SupportMapFragment.getMapAsync, LocationServices). Where Play services do not run
 * (tests under Robolectric), a stand-in such as stubs.GoogleMapStub is set here, so that a screen
 * gets its map and the last location.
 */
object PlayServices {
    @JvmStatic
    var mapStandIn: ((OnMapReadyCallback) -> Unit)? = null

    @JvmStatic
    var locationStandIn: FusedLocationProviderClient? = null
}
