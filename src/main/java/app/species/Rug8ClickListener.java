/*
 * Click handler for the Rug8 screen's second colour row and its close button, chosen by kind. Kind
 * 0 stores the tapped tag as the fragment's remembered colour, then acts on the pending colour
 * index. At 1 the fragment applies the remembered colour. At 2 the colour goes into a ring slot
 * derived from the selected ring, and the code is rebuilt and shown. Other indexes only store the
 * tag. Any other kind closes the fragment.
 */
package app.species;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.viewmodels.Rug8ViewModel;

public final class Rug8ClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final Rug8Fragment fragment;

    public Rug8ClickListener(Rug8Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Rug8Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                Rug8Fragment.Companion companion = Rug8Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                String tag = view.getTag().toString();
                Intrinsics.checkNotNullParameter(tag, "tag");
                fragment.rememberColorTag = tag;
                int step = fragment.getPendingColorIndex();
                if (step == 1) {
                    fragment.applyRememberedColor();
                } else if (step == 2) {
                    Rug8ViewModel model = fragment.getViewModel();
                    int selectedRing = fragment.getSelectedRingIndex();
                    String rememberColorTag = fragment.rememberColorTag;
                    if (rememberColorTag == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rememberColorTag");
                        throw null;
                    }
                    // Selected rings 0, 1, 4 and 5 map to fixed slots 2, 4, 3 and 5. Rings 2 and 3
                    // depend on the code's second character. Indexes outside 0 to 5 change
                    // nothing, though the code is still rebuilt.
                    switch (selectedRing) {
                        case 0:
                            model.setRingColor(rememberColorTag, 2);
                            break;
                        case 1:
                            model.setRingColor(rememberColorTag, 4);
                            break;
                        case 2:
                            // The code must be at least two characters long. Example: when its
                            // second character is 7, ring 2 goes to slot 3; otherwise it goes to
                            // slot 2.
                            if (model.getCode().substring(1, 2).equals("7")) {
                                model.setRingColor(rememberColorTag, 3);
                            } else {
                                model.setRingColor(rememberColorTag, 2);
                            }
                            break;
                        case 3:
                            if (model.getCode().substring(1, 2).equals("8")) {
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
                    // As in RingClickListener, the result is pushed by writing getCode into
                    // displayCode rather than by calling publishCode.
                    model.getDisplayCode().setValue(model.getCode());
                }
                return;
            }
            default: {
                Rug8Fragment.Companion companion = Rug8Fragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.close();
                return;
            }
        }
    }
}
