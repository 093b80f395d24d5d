/*
 * Click handler for the bar screen, with two actions chosen by the kind field. Kind 0 copies the
 * tapped view's tag into the view model's label as its bar code, then rebuilds and publishes the
 * code. Any other kind asks the fragment to select position 7.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.viewmodels.OycBarViewModel;

public final class BarCodeClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final OycBarFragment fragment;

    public BarCodeClickListener(OycBarFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        OycBarFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                OycBarFragment.Companion companion = OycBarFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tapped view must carry a tag, because a null tag throws NullPointerException
                // here.
                String tag = view.getTag().toString();
                OycBarViewModel model = fragment.getViewModel();
                Intrinsics.checkNotNullParameter(tag, "barCode");
                model.label.barCode = tag;
                model.buildCode();
                model.publishCode();
                return;
            }
            default: {
                OycBarFragment.Companion companion = OycBarFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectPosition(7);
                return;
            }
        }
    }
}
