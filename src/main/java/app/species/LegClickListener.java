/*
 * Click handlers for the leg screen, chosen by kind, that edit the view model's ring array through
 * the fragment's selected ring index. Kind 0 applies a tapped colour, either as the ring's main
 * colour or, while the fragment is in code-entry mode, as its contrast colour. Kind 1 swaps the
 * two halves of the array. Any other kind blanks the selected ring unless it is locked. Each
 * change made to the array here is followed by buildCode and publishCode.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.viewmodels.Leg8ViewModel;
import app.zalbeto.model.RingColour;
import app.zalbeto.model.RingDescription;

public final class LegClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final Leg8Fragment fragment;

    public LegClickListener(Leg8Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Leg8Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Leg8Fragment.Companion companion = Leg8Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                int selectedRing = fragment.selectedRing;
                String tag = view.getTag().toString();
                // Both a ring and a leg must be selected; otherwise the tap is ignored, including
                // in code-entry mode.
                if (selectedRing >= 0 && fragment.getViewModel().getSelectedIndex() >= 0) {
                    if (fragment.enteringCode) {
                        Leg8ViewModel model = fragment.getViewModel();
                        Intrinsics.checkNotNullParameter(tag, "code");
                        RingColour.Companion colourCompanion = RingColour.Companion;
                        // A tag of "M" is ignored while entering a code, so code-entry mode stays
                        // on until another tag is tapped.
                        if (!Intrinsics.areEqual(tag, "M")) {
                            RingDescription[] arrRing = model.arrRing;
                            if (arrRing == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                                throw null;
                            }
                            RingDescription ring = arrRing[selectedRing];
                            RingColour.Companion.getClass();
                            ring.setContrastColour(RingColour.Companion.fromCode(tag));
                            // Leaving code-entry mode here means the next colour tap goes to
                            // setRingColor instead.
                            fragment.enteringCode = false;
                            model.buildCode();
                            model.publishCode();
                        }
                    } else {
                        Leg8ViewModel model = fragment.getViewModel();
                        Intrinsics.checkNotNullParameter(tag, "ringColorCode");
                        // setRingColor receives the ring index directly, and this branch does not
                        // call buildCode or publishCode itself.
                        model.setRingColor(tag, selectedRing);
                    }
                }
                return;
            }
            case 1: {
                Leg8Fragment.Companion companion = Leg8Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.getViewModel().getSelectedIndex() >= 0) {
                    int selectedRing = fragment.selectedRing;
                    if (selectedRing >= 0) {
                        // The selection follows its ring across the swap: index 2 becomes 7 and
                        // index 8 becomes 3.
                        fragment.selectedRing = selectedRing < 5 ? selectedRing + 5 : selectedRing - 5;
                    }
                    // Swap the rings of the first five slots with the last five.
                    Leg8ViewModel model = fragment.getViewModel();
                    // arrRing needs at least ten entries. The code is rebuilt and published after
                    // each of the five swaps, not only once at the end.
                    for (int i = 0; i < 5; i++) {
                        RingDescription[] arrRing = model.arrRing;
                        if (arrRing == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                            throw null;
                        }
                        RingDescription ring = arrRing[i];
                        int other = i + 5;
                        arrRing[i] = arrRing[other];
                        arrRing[other] = ring;
                        model.buildCode();
                        model.publishCode();
                    }
                }
                return;
            }
            default: {
                Leg8Fragment.Companion companion = Leg8Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int selectedRing = fragment.selectedRing;
                // Locked rings are left untouched, and so is the state with no selected ring (a
                // negative index).
                if (selectedRing >= 0 && !fragment.isRingLocked(selectedRing)) {
                    Leg8ViewModel model = fragment.getViewModel();
                    int ringIndex = fragment.selectedRing;
                    RingDescription[] arrRing = model.arrRing;
                    if (arrRing == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrRing");
                        throw null;
                    }
                    // The entry is replaced with a new object rather than the old object being
                    // edited.
                    arrRing[ringIndex] = new RingDescription();
                    model.buildCode();
                    model.publishCode();
                }
                return;
            }
        }
    }
}
