/*
 * Click handler for the bar screen, with two actions chosen by kind. Kind 0 turns the tapped
 * view's tag into a RingColour and stores it on the label at a ring position chosen by the
 * fragment's selected slot, then rebuilds and publishes the code. Any other kind selects position
 * 6 on the fragment.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.coroutines.SightingLabel;
import nl.bravavia.viewmodels.OycBarViewModel;
import app.zalbeto.model.RingColour;

public final class OycBarClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final OycBarFragment fragment;

    public OycBarClickListener(OycBarFragment fragment, int kind) {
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
                OycBarViewModel model = fragment.getViewModel();
                int step = fragment.getSelectedSlot();
                RingColour.Companion colourCompanion = RingColour.Companion;
                String tag = view.getTag().toString();
                colourCompanion.getClass();
                RingColour colour = RingColour.Companion.fromCode(tag);
                SightingLabel label;
                // Each slot maps to the position one higher. Slots 0, 1, 3 and 4 fill ring at
                // positions 1, 2, 4 and 5, while slots 2 and 5 fill secondRing at 3 and 6.
                // BarColorClickListener clears some of these positions when a bar takes slot 6 or
                // 7.
                switch (step) {
                    case 0:
                        label = model.label;
                        // Writing ring replaces the ring and position set before. Tapping a colour
                        // in slot 0 and then another in slot 1 keeps only the slot 1 ring.
                        label.ring = colour;
                        label.ringPosition = 1;
                        break;
                    case 1:
                        label = model.label;
                        label.ring = colour;
                        label.ringPosition = 2;
                        break;
                    case 2:
                        label = model.label;
                        label.secondRing = colour;
                        label.secondRingPosition = 3;
                        break;
                    case 3:
                        label = model.label;
                        label.ring = colour;
                        label.ringPosition = 4;
                        break;
                    case 4:
                        label = model.label;
                        label.ring = colour;
                        label.ringPosition = 5;
                        break;
                    case 5:
                        label = model.label;
                        label.secondRing = colour;
                        label.secondRingPosition = 6;
                        break;
                    // A slot outside 0 to 5 leaves the label unchanged, yet the code is still
                    // rebuilt and published below.
                    default:
                        break;
                }
                model.buildCode();
                model.publishCode();
                return;
            }
            default: {
                OycBarFragment.Companion companion = OycBarFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectPosition(6);
                return;
            }
        }
    }
}
