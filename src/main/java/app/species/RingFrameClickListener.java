/*
 * Tap handler for ring frames on five observation screens. Kind picks the fragment type it casts
 * to: BtgRug, Leg2, Leg8, OycBar, and Rug8 for any other kind. A mismatch throws
 * ClassCastException. Each branch hands the listener's fixed position to that screen: BtgRug
 * highlights the frame, Leg2 selects a letter, Leg8 picks a leg or ring, OycBar selects the
 * position and Rug8 selects a ring.
 */
package app.species;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RingFrameClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final BaseObservationFragment fragment;
    public final int position;

    public RingFrameClickListener(BaseObservationFragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        BaseObservationFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                BtgRugFragment btgRugFragment = (BtgRugFragment) fragment;
                BtgRugFragment.Companion companion = BtgRugFragment.Companion;
                Intrinsics.checkNotNullParameter(btgRugFragment, "this$0");
                // Negative positions are ignored, and the position must be below the length of the
                // frame array.
                if (position >= 0) {
                    FrameLayout[] frames = btgRugFragment.arrRingBtnFrame;
                    if (frames == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrRingBtnFrame");
                        throw null;
                    }
                    // All frames are reset to light grey first, so only the tapped one ends up
                    // dark grey.
                    for (int i = 0; i < frames.length; i++) {
                        frames[i].setBackgroundColor(Color.LTGRAY);
                    }
                    btgRugFragment.selectedRing = position;
                    FrameLayout[] selectedFrames = btgRugFragment.arrRingBtnFrame;
                    if (selectedFrames == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrRingBtnFrame");
                        throw null;
                    }
                    selectedFrames[position].setBackgroundColor(Color.GRAY);
                }
                return;
            }
            case 1: {
                Leg2Fragment leg2Fragment = (Leg2Fragment) fragment;
                Leg2Fragment.Companion companion = Leg2Fragment.Companion;
                Intrinsics.checkNotNullParameter(leg2Fragment, "this$0");
                leg2Fragment.selectLetter(position);
                return;
            }
            case 2: {
                Leg8Fragment leg8Fragment = (Leg8Fragment) fragment;
                Leg8Fragment.Companion companion = Leg8Fragment.Companion;
                Intrinsics.checkNotNullParameter(leg8Fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                if (leg8Fragment.getViewModel().getSelectedIndex() < 0) {
                    // No leg chosen yet: derive it from the tapped ring.
                    int leg = (int) Math.floor(Integer.parseInt(view.getTag().toString()) / 2.0);
                    int legIndex = leg > 4 ? leg - 5 : leg;
                    leg8Fragment.getViewModel().selectLeg(legIndex);
                } else {
                    // Once a leg is selected, taps choose a ring by the listener's own position
                    // rather than by the tag.
                    leg8Fragment.selectRing(position);
                }
                return;
            }
            case 3: {
                OycBarFragment oycBarFragment = (OycBarFragment) fragment;
                OycBarFragment.Companion companion = OycBarFragment.Companion;
                Intrinsics.checkNotNullParameter(oycBarFragment, "this$0");
                oycBarFragment.selectPosition(position);
                return;
            }
            default: {
                Rug8Fragment rug8Fragment = (Rug8Fragment) fragment;
                Rug8Fragment.Companion companion = Rug8Fragment.Companion;
                Intrinsics.checkNotNullParameter(rug8Fragment, "this$0");
                // Ring taps are ignored while the pending colour index is 0, as it is before
                // RingClickListener sets it to 1.
                if (rug8Fragment.getPendingColorIndex() > 0) {
                    rug8Fragment.selectRing(position);
                }
                return;
            }
        }
    }
}
