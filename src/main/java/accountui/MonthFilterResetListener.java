/*
 * Removes the month filter from the spot finder map: the month spinner and the month field go back
 * to 0, the month clear button is hidden and observations are fetched again. The general filter
 * button loses its filtered look only when speciesId is 0 too, so a remaining species filter stays
 * shown. Both id values run the same steps and differ only in which context supplies the tint
 * colour.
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
 * Clears the month filter of the spot finder; the filter buttons are reset when no species filter is left.
 */
public final class MonthFilterResetListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the default branch, which does the same as case 0.
     */
    public final int id;
    public final SpotFinderActivity activity;

    public MonthFilterResetListener(SpotFinderActivity spotFinderActivity, int i) {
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
                // Each lateinit view is null-checked; access before the activity has set it throws
                // UninitializedPropertyAccessException rather than a NullPointerException.
                AdapterView spinner = spotFinderActivity.monthSpn;
                if (spinner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthSpn");
                    throw null;
                }
                // The spinner and the month field are reset together so the visible selection and
                // the stored filter agree.
                spinner.setSelection(0);
                // Zero means no month filter; it is set before the refetch so fetchObservations
                // reads the cleared value.
                spotFinderActivity.month = 0;
                // Example: month 5 and speciesId 12 set; after this click month is 0 but speciesId
                // is still 12, so the tint and clear-all button are left as they were.
                if (spotFinderActivity.speciesId == 0) {
                    FloatingActionButton floatingActionButton = spotFinderActivity.filterFab;
                    if (floatingActionButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterFab");
                        throw null;
                    }
                    // Restores the primary colour tint, which is only done once no filter remains.
                    floatingActionButton.setBackgroundTintList(ContextCompat.getColorStateList(spotFinderActivity, R.color.colorPrimary));
                    FloatingActionButton floatingActionButton2 = spotFinderActivity.clearFilterFab;
                    if (floatingActionButton2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clearFilterFab");
                        throw null;
                    }
                    // The clear-all button is hidden only when neither filter remains.
                    floatingActionButton2.hide();
                }
                View view2 = spotFinderActivity.clearMonthBtn;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearMonthBtn");
                    throw null;
                }
                // INVISIBLE hides the clear button but keeps its layout space.
                view2.setVisibility(View.INVISIBLE);
                // Refetch comes last, after all filter state has been reset.
                spotFinderActivity.fetchObservations();
                break;
            default:
                Intrinsics.checkNotNullParameter(spotFinderActivity, "this$0");
                AdapterView spinner2 = spotFinderActivity.monthSpn;
                if (spinner2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthSpn");
                    throw null;
                }
                spinner2.setSelection(0);
                spotFinderActivity.month = 0;
                if (spotFinderActivity.speciesId == 0) {
                    FloatingActionButton floatingActionButton3 = spotFinderActivity.filterFab;
                    if (floatingActionButton3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterFab");
                        throw null;
                    }
                    // Same as case 0 except the colour is looked up through the activity's own
                    // activity field rather than the activity itself.
                    floatingActionButton3.setBackgroundTintList(ContextCompat.getColorStateList(spotFinderActivity.activity, R.color.colorPrimary));
                    FloatingActionButton floatingActionButton4 = spotFinderActivity.clearFilterFab;
                    if (floatingActionButton4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clearFilterFab");
                        throw null;
                    }
                    floatingActionButton4.hide();
                }
                View view3 = spotFinderActivity.clearMonthBtn;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clearMonthBtn");
                    throw null;
                }
                view3.setVisibility(View.INVISIBLE);
                spotFinderActivity.fetchObservations();
                break;
        }
    }
}
