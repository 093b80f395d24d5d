/*
 * Click handler for the bar screen, with two actions chosen by kind. Kind 0 takes the tapped
 * view's tag as the bar colour and moves the fragment's selected slot: 1 or 2 becomes 6, and 4 or
 * 5 becomes 7. For slot 6 or 7 it records the bar position on the label, and in every case it then
 * rebuilds and publishes the code. Any other kind closes the fragment.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.coroutines.SightingLabel;
import nl.bravavia.viewmodels.OycBarViewModel;

public final class BarColorClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final OycBarFragment fragment;

    public BarColorClickListener(OycBarFragment fragment, int kind) {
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
                String tag = view.getTag().toString();
                // Example: slot 2 becomes 6, so the bar lands at position 1. Slot 0 or 3 is left
                // as it is, so only the colour changes and barPosition keeps its old value.
                int step = fragment.getSelectedSlot();
                if (step == 1 || step == 2) {
                    fragment.setSelectedSlot(6);
                } else if (step == 4 || step == 5) {
                    fragment.setSelectedSlot(7);
                }
                OycBarViewModel model = fragment.getViewModel();
                int newStep = fragment.getSelectedSlot();
                Intrinsics.checkNotNullParameter(tag, "barColor");
                model.label.barColor = SightingLabel.BarColour.Companion.fromColor(tag);
                if (newStep == 6) {
                    // The bar takes the first slot; drop rings that shared it.
                    SightingLabel label = model.label;
                    label.barPosition = 1;
                    // Positions 2 and 3 are where OycBarClickListener puts the rings picked in
                    // slots 1 and 2, so those are the ones cleared here.
                    if (label.ringPosition == 2) {
                        label.ringPosition = 0;
                        label.ring = null;
                    }
                    if (label.secondRingPosition == 3) {
                        label.secondRingPosition = 0;
                        label.secondRing = null;
                    }
                } else if (newStep == 7) {
                    // The bar takes the second slot; drop rings that shared it.
                    SightingLabel label = model.label;
                    label.barPosition = 2;
                    // In the same way, positions 5 and 6 hold the rings picked in slots 4 and 5.
                    if (label.ringPosition == 5) {
                        label.ringPosition = 0;
                        label.ring = null;
                    }
                    if (label.secondRingPosition == 6) {
                        label.secondRingPosition = 0;
                        label.secondRing = null;
                    }
                }
                model.buildCode();
                model.publishCode();
                return;
            }
            default: {
                OycBarFragment.Companion companion = OycBarFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.close();
                return;
            }
        }
    }
}
