package app.osm.marker

import org.mapsforge.core.graphics.Bitmap
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.Point
import org.mapsforge.map.layer.overlay.Marker
import org.mapsforge.map.view.MapView

open class PositionedMarkerLayer(
    point: LatLong?,
    icon: Bitmap?,
    offsetX: Int,
    offsetY: Int,
    /** The view the marker is shown in; contains() needs its zoom. */
    var mapView: MapView? = null
) : Marker(point, icon, offsetX, offsetY) {
    /**
     * Reports whether the tap falls on the marker, as given by contains.
     */
    override fun onTap(geoPoint: LatLong?, viewPosition: Point?, tapPos: Point?): Boolean {
        return mapView?.let { contains(viewPosition, tapPos, it) } ?: false
    }

    companion object
}
