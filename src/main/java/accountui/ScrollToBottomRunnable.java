/*
 * Scrolls ConfigActivity's scroll view to its bottom when run, for either caseIndex value;
 * fullScroll with FOCUS_DOWN also moves focus toward the bottom of the view.
 */
package accountui;

import android.view.View;

import nl.bravavia.ui.ConfigActivity;

public final class ScrollToBottomRunnable implements Runnable {
    public final int caseIndex;
    public final ConfigActivity activity;

    public ScrollToBottomRunnable(ConfigActivity configActivity, int i) {
        this.caseIndex = i;
        this.activity = configActivity;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
        }
    }
}
