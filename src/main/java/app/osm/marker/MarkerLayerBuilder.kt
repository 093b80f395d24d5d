/*
 * Turns a drawable resource into a marker layer at the given point. Style 2 is tinted and offset,
 * and any other style keeps the drawable unchanged with zero offsets.
 */
package app.osm.marker

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import org.mapsforge.core.model.LatLong
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import kotlin.jvm.internal.Ref

object MarkerLayerBuilder {

    @JvmStatic
    fun createLayer(
        activity: Activity,
        resId: Int,
        point: LatLong?,
        style: Int
    ): AnchoredMarkerLayer? {

        // A resource that yields no drawable makes the builder return null.
        val drawable = AppCompatResources.getDrawable(activity, resId)?.let { drawable ->

            // style 2 is tinted red
            if (style == 2) DrawableCompat.setTint(drawable, Color.RED)

            drawable
        } ?: return null

        // The bitmap's reference count is raised so the marker holds its own reference to it.
        val itemDrawable = AndroidGraphicFactory.convertToBitmap(drawable).also { it.incrementRefCount() }

        // Both offsets stay zero unless style is 2.
        val offsetX = Ref.IntRef()
        val offsetY = Ref.IntRef()

        // style 2 is shifted right and up by a sixth of the bitmap size
        if (style == 2) {
            // Integer division: a 48 by 48 bitmap gives offsets of 8 and -8.
            offsetX.element = itemDrawable.width / 6
            offsetY.element = -itemDrawable.height / 6
        }

        return AnchoredMarkerLayer(point, itemDrawable, offsetX, offsetY)
    }
}
