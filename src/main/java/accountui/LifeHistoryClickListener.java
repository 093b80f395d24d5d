/*
 * Handles two click targets in LifeHistoryActivity, chosen by caseIndex. Case 0 switches from the
 * map to the list by swapping the visible buttons and views. Any other index steps back one item
 * in the view model's life-history sequence, then republishes the current item and calls
 * downloadAdjacent.
 */
package accountui;

import android.view.View;

import nl.bravavia.ui.LifeHistoryActivity;
import nl.bravavia.viewmodels.LifeHistoryViewModel;

public final class LifeHistoryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LifeHistoryActivity activity;

    public LifeHistoryClickListener(LifeHistoryActivity lifeHistoryActivity, int i) {
        this.caseIndex = i;
        this.activity = lifeHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // Switch from the map to the list
                this.activity.listFab.hide();
                this.activity.mapTypeFab.hide();
                this.activity.mapFab.show();
                this.activity.getMapFragment().setVisibility(View.INVISIBLE);
                this.activity.listScroll.setVisibility(View.VISIBLE);
                return;
            default:
                // Step back to the previous item
                LifeHistoryViewModel viewModel = this.activity.getViewModel();
                int previousIndex = viewModel.currentIndex - 1;
                // The index never goes below 0. For example, at index 0 previousIndex is -1, so
                // currentIndex stays 0, yet the item is still republished and downloadAdjacent
                // still runs.
                if (previousIndex >= 0) {
                    viewModel.currentIndex = previousIndex;
                }
                viewModel.publishCurrent();
                viewModel.downloadAdjacent();
                return;
        }
    }
}
