package app.osm.marker

import cd.c_2
import kotlin.jvm.internal.Ref

/**
 * The refs are read once at construction, so later changes have no effect.
 */
class AnchoredMarkerLayer(
    point: c_2?,
    icon: ed.a_2?,
    offsetX: Ref.IntRef,
    offsetY: Ref.IntRef
) : PositionedMarkerLayer(point, icon, offsetX.element, offsetY.element)
