package listeners

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import nl.bravavia.ui.SpotFinderActivity

/**
 * Info-window click on the SpotFinder map (id 3): the window is closed.
 */
class SpotFinderMapListener(private val id: Int, private val activity: SpotFinderActivity) :
    GoogleMap.OnInfoWindowClickListener {
    override fun onInfoWindowClick(marker: Marker) {
        marker.hideInfoWindow()
    }
}
