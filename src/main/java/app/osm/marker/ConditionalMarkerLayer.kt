package app.osm.marker

import cd.c_2
import cd.g_2
import nd.a_2

/**
 * The horizontal offset is fixed at 0; only the vertical offset is passed through.
 */
class ConditionalMarkerLayer(point: c_2?, icon: ed.a_2?, offsetY: Int) :
    a_2(point, icon, 0, offsetY) {
    override fun h(geoPoint: c_2?, viewPosition: g_2, tapPos: g_2?): Boolean {
        return l(viewPosition, tapPos)
    }
}
