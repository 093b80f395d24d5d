/*
 * Long-press handler for the map screen that starts an ObsAddressLookupTask coroutine in the view
 * model's viewModelScope. This ties the work to the view model's lifetime rather than to the
 * view's.
 */
package app.species;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nl.bravavia.coroutines.ObsAddressLookupTask;
import nl.bravavia.viewmodels.ObservationViewModel;

public final class ObservationLongClickListener implements View.OnLongClickListener {
    public final MapFragment fragment;

    public ObservationLongClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        MapFragment.Companion companion = MapFragment.Companion;
        MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ObservationViewModel model = fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObsAddressLookupTask(model));
        // Returning false reports the long click as not consumed by this listener.
        return false;
    }
}
