/*
 * Touch listener for a StringInputView that consumes press and release events and, on release,
 * notifies the view's touchedListener if one is set.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TouchUpListener implements View.OnTouchListener {
    public final StringInputView owner;

    public TouchUpListener(StringInputView stringInputView) {
        this.owner = stringInputView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StringInputView stringInputView = this.owner;
        Intrinsics.checkNotNullParameter(stringInputView, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        boolean handled = true;
        // Action 0 (ACTION_DOWN) returns true, which keeps the gesture's later events, including
        // the release, coming here. Action 1 (ACTION_UP) fires the callback, and every other
        // action returns false.
        if (action != 0) {
            if (action != 1) {
                handled = false;
            } else {
                OnTouchedListener listener = stringInputView.touchedListener;
                if (listener != null) {
                    listener.onTouched();
                }
            }
        }
        return handled;
    }
}
