/*
 * A marker layer with no horizontal offset and the given vertical offset, which claims a tap only
 * when a map view is set and contains places the tap on it.
 */
package app.osm.marker

import org.mapsforge.core.graphics.Bitmap
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.Point
import org.mapsforge.map.layer.overlay.Marker
import org.mapsforge.map.view.MapView

class ConditionalMarkerLayer(point: LatLong?, icon: Bitmap?, offsetY: Int, var mapView: MapView? = null) :
    Marker(point, icon, 0, offsetY) {
    override fun onTap(geoPoint: LatLong?, viewPosition: Point?, tapPos: Point?): Boolean {
        // With no map view the tap is never claimed.
        return mapView?.let { contains(viewPosition, tapPos, it) } ?: false
    }
}
