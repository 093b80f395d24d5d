/*
 * Serves four spot finder controls by id: id 0 shows or hides the filter panel, id 1 switches
 * between normal and satellite map, id 2 clears both filters at once, and any other id hides the
 * species text and refetches. Every branch reads lateinit views of the activity, and reading one
 * that has not been set throws UninitializedPropertyAccessException. The branches that refetch
 * call fetchObservations after their state changes, so it reads the current month and speciesId.
 */
package accountui;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.bravavia.R;
import nl.bravavia.ui.SpotFinderActivity;

/**
 * Click handler for the spot finder controls; {@link #id} selects which control is served.
 */
public final class SpotFinderClickListener implements View.OnClickListener {
    /**
     * Values 0 to 2 select a control; every other value takes the refetch branch.
     */
    public final int id;
    public final SpotFinderActivity activity;

    public SpotFinderClickListener(SpotFinderActivity spotFinderActivity, int i) {
        this.id = i;
        this.activity = spotFinderActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SpotFinderActivity spotFinderActivity = this.activity;
        switch (id) {
            case 0:
                Intrinsics.checkNotNullParameter(spotFinderActivity, "this$0");
                View view2 = spotFinderActivity.speciesTV;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("speciesTV");
                    throw null;
                }
                // The species text is hidden whichever way the panel then toggles.
                view2.setVisibility(View.INVISIBLE);
                View view3 = spotFinderActivity.filterView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterView");
                    throw null;
                }
                // toggle the filter panel
                if (view3.getVisibility() == View.INVISIBLE) {
                    View view4 = spotFinderActivity.filterView;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                        // break leaves the switch from inside the if, so control never falls
                        // through into case 1.
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("filterView");
                        throw null;
                    }
                } else {
                    View view5 = spotFinderActivity.filterView;
                    if (view5 != null) {
                        view5.setVisibility(View.INVISIBLE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("filterView");
                        throw null;
                    }
                }
            case 1:
                Intrinsics.checkNotNullParameter(spotFinderActivity, "this$0");
                // Values 1 and 2 are the Google Maps normal and satellite map types; any value
                // other than 1, including 0, switches to 1.
                if (spotFinderActivity.mapType == 1) {
                    spotFinderActivity.mapType = 2;
                    FloatingActionButton floatingActionButton = spotFinderActivity.mapTypeFab;
                    if (floatingActionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTypeFab");
                        throw null;
                    }
                    // The icon shows the type the next tap switches to: the map icon while
                    // satellite is showing, the satellite icon otherwise.
                    floatingActionButton.setImageResource(R.drawable.ic_map_white_24dp);
                } else {
                    spotFinderActivity.mapType = 1;
                    FloatingActionButton floatingActionButton2 = spotFinderActivity.mapTypeFab;
                    if (floatingActionButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTypeFab");
                        throw null;
                    }
                    floatingActionButton2.setImageResource(R.drawable.ic_satellite_white_24dp);
                }
                // Applied after the field has been updated, so field and map agree.
                spotFinderActivity.map.setMapType(spotFinderActivity.mapType);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(spotFinderActivity, "this$0");
                AdapterView spinner = spotFinderActivity.speciesSpn;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("speciesSpn");
                    throw null;
                }
                // Both filters are cleared here, so unlike the single-filter reset listeners the
                // tint and clear-all button are reset without checking the other filter.
                spinner.setSelection(0);
                spotFinderActivity.speciesId = 0;
                View view6 = spotFinderActivity.clearSpeciesBtn;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearSpeciesBtn");
                    throw null;
                }
                view6.setVisibility(View.INVISIBLE);
                AdapterView spinner2 = spotFinderActivity.monthSpn;
                if (spinner2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthSpn");
                    throw null;
                }
                spinner2.setSelection(0);
                spotFinderActivity.month = 0;
                View view7 = spotFinderActivity.clearMonthBtn;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearMonthBtn");
                    throw null;
                }
                view7.setVisibility(View.INVISIBLE);
                // The filter panel is closed as well, which the single-filter reset listeners do
                // not do.
                View view8 = spotFinderActivity.filterView;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterView");
                    throw null;
                }
                view8.setVisibility(View.INVISIBLE);
                FloatingActionButton floatingActionButton3 = spotFinderActivity.clearFilterFab;
                if (floatingActionButton3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearFilterFab");
                    throw null;
                }
                floatingActionButton3.hide();
                FloatingActionButton floatingActionButton4 = spotFinderActivity.filterFab;
                if (floatingActionButton4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterFab");
                    throw null;
                }
                // The tint colour is looked up through the activity's activity field, as in the
                // default branches of the reset listeners.
                floatingActionButton4.setBackgroundTintList(ContextCompat.getColorStateList(spotFinderActivity.activity, R.color.colorPrimary));
                // One fetch after both month and speciesId are 0, rather than one per filter.
                spotFinderActivity.fetchObservations();
                break;
            default:
                Intrinsics.checkNotNullParameter(spotFinderActivity, "this$0");
                View view9 = spotFinderActivity.speciesTV;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("speciesTV");
                    throw null;
                }
                // Filters are left unchanged here; only the species text is hidden before the
                // refetch.
                view9.setVisibility(View.INVISIBLE);
                spotFinderActivity.fetchObservations();
                break;
        }
    }
}
