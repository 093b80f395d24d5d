package accountui;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;

import nl.bravavia.ui.SpotFinderActivity;

/**
 * Keeps the spot finder activity for the callback interfaces it implements.
 */
public final class SpotFinderCallbacks implements ClusterManager.OnClusterItemClickListener<SpotFinderActivity.ObservationItem>, GoogleMap.OnMapClickListener {
    public final SpotFinderActivity activity;

    public SpotFinderCallbacks(SpotFinderActivity spotFinderActivity) {
        this.activity = spotFinderActivity;
    }

    /**
     * Not handled here, so the marker's info window (date and species) shows as usual.
     */
    @Override
    public boolean onClusterItemClick(SpotFinderActivity.ObservationItem item) {
        return false;
    }

    /**
     * A tap on the map closes the filter panel and the species text.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.filterView.setVisibility(View.INVISIBLE);
        this.activity.speciesTV.setVisibility(View.INVISIBLE);
    }
}
