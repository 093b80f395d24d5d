/*
 * Handles two click targets in LifeHistoryActivity, chosen by caseIndex, mirroring the back
 * handler. Case 0 switches from the list to the map by showing the map buttons and the map
 * fragment and hiding the list. Any other index steps forward one item, then republishes the
 * current item and calls downloadAdjacent.
 */
package accountui;

import android.view.View;

import nl.bravavia.ui.LifeHistoryActivity;
import nl.bravavia.viewmodels.LifeHistoryViewModel;

public final class LifeHistoryToggleClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final LifeHistoryActivity activity;

    public LifeHistoryToggleClickListener(LifeHistoryActivity lifeHistoryActivity, int i) {
        this.caseIndex = i;
        this.activity = lifeHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // Switch from the list to the map
                this.activity.listFab.show();
                this.activity.mapTypeFab.show();
                this.activity.mapFab.hide();
                this.activity.getMapFragment().setVisibility(View.VISIBLE);
                this.activity.listScroll.setVisibility(View.INVISIBLE);
                return;
            default:
                // Step forward to the next item
                LifeHistoryViewModel viewModel = this.activity.getViewModel();
                // The index advances only while another item exists. With 5 histories, index 4
                // stays at 4, yet the item is still republished and downloadAdjacent still runs.
                if (viewModel.currentIndex + 1 < viewModel.getLifeHistories().size()) {
                    viewModel.currentIndex++;
                }
                viewModel.publishCurrent();
                viewModel.downloadAdjacent();
                return;
        }
    }
}
