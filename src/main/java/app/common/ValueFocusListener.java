package app.common;

import android.view.View;

public final class ValueFocusListener implements View.OnFocusChangeListener {
    public final IntInputView owner;

    public ValueFocusListener(IntInputView intInputView) {
        this.owner = intInputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        IntInputView intInputView = this.owner;
        s8.j_2.f("this$0", intInputView);
        if (!hasFocus) {
            Integer value = intInputView.getValue();
            if (value != null) {
                intInputView.applyClamped(value);
            }
        }
    }
}
