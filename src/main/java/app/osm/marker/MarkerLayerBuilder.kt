package app.osm.marker

import android.app.Activity
import android.graphics.Color
import cd.c_2
import kotlin.jvm.internal.Ref

object MarkerLayerBuilder {

    @JvmStatic
    fun createLayer(
        activity: Activity,
        resId: Int,
        point: c_2?,
        style: Int
    ): AnchoredMarkerLayer? {

        // Returns null when the resource gives no drawable.
        val drawable = f.a_2.a(activity, resId)?.let { drawable ->

            // style 2 is tinted red
            if (style == 2) v2.a_2.b_2.g(drawable, Color.RED)

            drawable
        } ?: return null

        val itemDrawable = ed.c_2.p(drawable).also { it.a() }

        // For other styles both stay 0, so there is no offset.
        val offsetX = Ref.IntRef()
        val offsetY = Ref.IntRef()

        // style 2 is shifted right and up by a sixth of the bitmap size
        if (style == 2) {
            // For a 60x60 bitmap this gives x 10 and y -10; integer division truncates.
            offsetX.element = itemDrawable.width / 6
            offsetY.element = -itemDrawable.height / 6
        }

        return AnchoredMarkerLayer(point, itemDrawable, offsetX, offsetY)
    }
}
