package app.species;

import android.view.View;

import builders.CoroutineBuilders;
import checks.NullChecks;
import nl.bravavia.coroutines.ObsAddressLookupTask;
import lifecycle.ViewModelScopes;
import nl.bravavia.viewmodels.ObservationViewModel;

/**
 * A long press starts an address lookup for the observation.
 */
public final class ObservationLongClickListener implements View.OnLongClickListener {
    public final MapFragment fragment;

    public ObservationLongClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        MapFragment.Companion companion = MapFragment.Companion;
        MapFragment fragment = this.fragment;
        NullChecks.checkParameter("this$0", fragment);
        ObservationViewModel model = fragment.getViewModel();
        // Runs in the view model's scope rather than the fragment's.
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(model), null, 0, new ObsAddressLookupTask(model, null), 3);
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
