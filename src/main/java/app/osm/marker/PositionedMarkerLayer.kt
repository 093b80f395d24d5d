package app.osm.marker

import cd.c_2
import cd.g_2
import nd.a_2

open class PositionedMarkerLayer(
    point: c_2?,
    icon: ed.a_2?,
    offsetX: Int,
    offsetY: Int
) : a_2(point, icon, offsetX, offsetY) {
    /**
     * The result of l is discarded, so this always reports false.
     */
    override fun h(geoPoint: c_2?, viewPosition: g_2, tapPos: g_2?): Boolean {
        l(viewPosition, tapPos)
        return false
    }

    companion object
}
