/*
 * Two click actions for the map screen, chosen by kind. Kind 0 recentres the camera on the view
 * model's current location at the fragment's zoom, but only in location mode 2. Any other kind
 * launches a coroutine in the fragment's own scope that runs PreviousLocationContinuation with the
 * observation's coordinates.
 */
package app.species;

import android.location.Location;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.gms.maps.model.LatLng;
import nl.bravavia.models.Observation;

public final class LocationClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final MapFragment fragment;

    public LocationClickListener(MapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MapFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.locationMode == 2) {
                    Location location = fragment.getViewModel().currentLocation;
                    // With no current location, the click does nothing.
                    if (location != null) {
                        fragment.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), fragment.zoom);
                    }
                }
                return;
            }
            default: {
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Observation observation = fragment.getViewModel().observation;
                if (observation != null) {
                    LatLng latLng = observation.getLatLng();
                    // Both the observation and its LatLng may be null, and either one skips the
                    // launch. The fragment itself is the CoroutineScope passed to launch, with the
                    // default start mode, so the block is scheduled at once.
                    if (latLng != null) {
                        BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviousLocationContinuation(fragment, latLng));
                    }
                }
                return;
            }
        }
    }
}
