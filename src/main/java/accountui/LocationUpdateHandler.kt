/*
 * Handles a location fix by recording it, centring the spot finder's map there at zoom 10 without
 * animation and refetching observations; a null fix is ignored.
 */
package accountui

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import nl.bravavia.ui.SpotFinderActivity

class LocationUpdateHandler(
    private val activity: SpotFinderActivity,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location ?: return
        val latLng = LatLng(location.latitude, location.longitude)
        activity.initialLocation = latLng
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
        activity.fetchObservations()
    }
}
