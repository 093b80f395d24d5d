/*
 * Click handler for the BtgRug screen's second colour row and its close button, chosen by kind.
 * Kind 0 remembers the tapped tag on the fragment, then acts on the fragment's step. At step 1 it
 * sets the colour at ring slot 0, and at step 2 at a slot derived from the selected ring,
 * rebuilding and publishing the code each time. At other steps it only stores the tag, which
 * RingClickListener later applies at slot 0. Any other kind closes the fragment.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.viewmodels.BtgRugViewModel;

public final class RugColorClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final BtgRugFragment fragment;

    public RugColorClickListener(BtgRugFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BtgRugFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                BtgRugFragment.Companion companion = BtgRugFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                String tag = view.getTag().toString();
                Intrinsics.checkNotNullParameter(tag, "tag");
                // The tag is stored before the step check, so RingClickListener can pick it up at
                // step 0.
                fragment.rememberColorTag = tag;
                int step = fragment.step;
                if (step == 1) {
                    BtgRugViewModel model = fragment.getViewModel();
                    String rememberColorTag = fragment.rememberColorTag;
                    Intrinsics.checkNotNullParameter(rememberColorTag, "ringColorCode");
                    model.setRingColor(rememberColorTag, 0);
                    model.buildCode();
                    model.publishCode();
                } else if (step == 2) {
                    BtgRugViewModel model = fragment.getViewModel();
                    int selectedRing = fragment.selectedRing;
                    String rememberColorTag = fragment.rememberColorTag;
                    Intrinsics.checkNotNullParameter(rememberColorTag, "ringColorCode");
                    // Rings 0, 1, 4 and 5 go to slots 2, 4, 3 and 5, as on the Rug8 screen. Rings
                    // 2 and 3 check the second character of the ring code for 5 or 6, instead of
                    // the 7 or 8 used there.
                    switch (selectedRing) {
                        case 0:
                            model.setRingColor(rememberColorTag, 2);
                            break;
                        case 1:
                            model.setRingColor(rememberColorTag, 4);
                            break;
                        case 2:
                            if (model.getRingCode().substring(1, 2).equals("5")) {
                                model.setRingColor(rememberColorTag, 3);
                            } else {
                                model.setRingColor(rememberColorTag, 2);
                            }
                            break;
                        case 3:
                            // getRingCode must return at least two characters. Example: ring 3
                            // goes to slot 5 when that second character is 6, and to slot 4
                            // otherwise.
                            if (model.getRingCode().substring(1, 2).equals("6")) {
                                model.setRingColor(rememberColorTag, 5);
                            } else {
                                model.setRingColor(rememberColorTag, 4);
                            }
                            break;
                        case 4:
                            model.setRingColor(rememberColorTag, 3);
                            break;
                        case 5:
                            model.setRingColor(rememberColorTag, 5);
                            break;
                        default:
                            break;
                    }
                    model.buildCode();
                    model.publishCode();
                }
                return;
            }
            default: {
                BtgRugFragment.Companion companion = BtgRugFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.close();
                return;
            }
        }
    }
}
