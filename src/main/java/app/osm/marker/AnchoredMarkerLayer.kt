/*
 * A marker layer whose offsets are read from int holders once, at construction, so later changes
 * to the holders do not move it.
 */
package app.osm.marker

import org.mapsforge.core.graphics.Bitmap
import org.mapsforge.core.model.LatLong
import kotlin.jvm.internal.Ref

class AnchoredMarkerLayer(
    point: LatLong?,
    icon: Bitmap?,
    offsetX: Ref.IntRef,
    offsetY: Ref.IntRef
) : PositionedMarkerLayer(point, icon, offsetX.element, offsetY.element)
