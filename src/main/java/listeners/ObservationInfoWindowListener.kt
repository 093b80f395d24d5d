package listeners

import com.google.maps.android.clustering.ClusterManager
import nl.bravavia.ui.SpotFinderActivity

/**
 * Info-window click on a SpotFinder sighting: the species text is hidden, as the map's own
 * info-window listener closes the window.
 */
class ObservationInfoWindowListener(private val activity: SpotFinderActivity) :
    ClusterManager.OnClusterItemInfoWindowClickListener<SpotFinderActivity.ObservationItem> {
    override fun onClusterItemInfoWindowClick(item: SpotFinderActivity.ObservationItem) {
        activity.speciesTV.visibility = android.view.View.INVISIBLE
    }
}
