/*
 * When an IntInputView loses focus, its current value goes back through applyClamped; gaining
 * focus or a null value changes nothing.
 */
package app.common;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ValueFocusListener implements View.OnFocusChangeListener {
    public final IntInputView owner;

    public ValueFocusListener(IntInputView intInputView) {
        this.owner = intInputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        IntInputView intInputView = this.owner;
        Intrinsics.checkNotNullParameter(intInputView, "this$0");
        if (!hasFocus) {
            Integer value = intInputView.getValue();
            if (value != null) {
                intInputView.applyClamped(value);
            }
        }
    }
}
