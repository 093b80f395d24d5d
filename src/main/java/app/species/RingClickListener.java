/*
 * Colour-button handler shared by two rug screens. Kind 0 casts the fragment to BtgRugFragment and
 * any other kind to Rug8Fragment, and a wrong pairing throws ClassCastException. On both screens a
 * tap is accepted only while the step counter is 0. It then records the button position, sets the
 * tapped colour at ring slot 1 and refreshes the code. Finally it either applies a colour already
 * remembered from the other colour row or advances the step to 1. Taps at any other step show the
 * choose_clear_message toast.
 */
package app.species;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import nl.bravavia.R;
import nl.bravavia.viewmodels.BtgRugViewModel;
import nl.bravavia.viewmodels.Rug8ViewModel;

public final class RingClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final BaseObservationFragment fragment;
    public final int position;

    public RingClickListener(BaseObservationFragment fragment, int position, int kind) {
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
                Intrinsics.checkNotNullParameter(view, "v");
                int step = btgRugFragment.step;
                if (step == 0) {
                    btgRugFragment.selectedColor = position;
                    if (step == 0) {
                        BtgRugViewModel model = btgRugFragment.getViewModel();
                        String tag = view.getTag().toString();
                        Intrinsics.checkNotNullParameter(tag, "i");
                        // In this branch slot 1 takes this row's colour, while slot 0 is filled
                        // from rememberColorTag, which RugColorClickListener sets.
                        model.setRingColor(tag, 1);
                        model.buildCode();
                        model.publishCode();
                        // If a colour was already remembered, it is applied at slot 0 now and the
                        // step stays 0. Otherwise the step becomes 1, so the next
                        // RugColorClickListener tap fills slot 0.
                        if (btgRugFragment.rememberColorTag.length() > 0) {
                            BtgRugViewModel rememberedModel = btgRugFragment.getViewModel();
                            String rememberColorTag = btgRugFragment.rememberColorTag;
                            Intrinsics.checkNotNullParameter(rememberColorTag, "ringColorCode");
                            rememberedModel.setRingColor(rememberColorTag, 0);
                            rememberedModel.buildCode();
                            rememberedModel.publishCode();
                        } else {
                            btgRugFragment.step = 1;
                        }
                    }
                    btgRugFragment.highlightColor(view.getTag().toString());
                } else {
                    // At a non-zero step the user only gets a message, and no state changes.
                    Toast.makeText(btgRugFragment.getContext(), R.string.choose_clear_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                Rug8Fragment rug8Fragment = (Rug8Fragment) fragment;
                Rug8Fragment.Companion companion = Rug8Fragment.Companion;
                Intrinsics.checkNotNullParameter(rug8Fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                int step = rug8Fragment.getPendingColorIndex();
                if (step == 0) {
                    rug8Fragment.setSelectedFlagIndex(position);
                    if (step == 0) {
                        Rug8ViewModel model = rug8Fragment.getViewModel();
                        String tag = view.getTag().toString();
                        Intrinsics.checkNotNullParameter(tag, "i");
                        model.setRingColor(tag, 1);
                        model.buildCode();
                        // Rug8ViewModel is refreshed by writing getCode into displayCode directly,
                        // instead of calling publishCode.
                        model.getDisplayCode().setValue(model.getCode());
                        String rememberColorTag = rug8Fragment.rememberColorTag;
                        // rememberColorTag must have been assigned before this tap, or an
                        // uninitialized-property exception is thrown.
                        if (rememberColorTag == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rememberColorTag");
                            throw null;
                        }
                        if (rememberColorTag.length() > 0) {
                            rug8Fragment.applyRememberedColor();
                        } else {
                            // Pending index 1 is what makes Rug8ClickListener's next tap call
                            // applyRememberedColor.
                            rug8Fragment.setPendingColorIndex(1);
                        }
                    }
                    rug8Fragment.highlightColor(view.getTag().toString());
                } else {
                    Toast.makeText(rug8Fragment.getContext(), R.string.choose_clear_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
