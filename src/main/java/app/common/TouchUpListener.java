package app.common;

import android.view.MotionEvent;
import android.view.View;

public final class TouchUpListener implements View.OnTouchListener {
    public final StringInputView owner;

    public TouchUpListener(StringInputView stringInputView) {
        this.owner = stringInputView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        StringInputView stringInputView = this.owner;
        s8.j_2.f("this$0", stringInputView);
        s8.j_2.f("<anonymous parameter 0>", view);
        s8.j_2.f("event", motionEvent);
        int action = motionEvent.getAction();
        boolean handled = true;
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
