/*
 * Click handler that shows a short toast whose text comes from payload, chosen by kind: kinds 0
 * and 1 treat payload as a String, and any other kind reads the hint of an IntInputView. An empty
 * text shows nothing.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Context context;

    public ClickActionListener(Object payload, Activity activity, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Object payload;

        // payload must match the kind given at construction, otherwise the cast throws
        // ClassCastException.
        switch (kind) {
            case 0: // HintToast
                payload = this.payload;
                context = this.context;

                if (((String) payload).length() > 0) 
                    Toast.makeText(context, (String) payload, Toast.LENGTH_SHORT).show();
                break;
            case 1: // HintToast
                payload = this.payload;
                context = this.context;

                if (((String) payload).length() > 0) 
                    Toast.makeText(context, (String) payload, Toast.LENGTH_SHORT).show();
                break;
            default: // IntInputView
                payload = this.payload;
                IntInputView.Companion companion = IntInputView.Companion;
                context = this.context;

                // Example: kind 2 with an IntInputView whose hint is empty does nothing on click.
                if (((IntInputView) payload).hint.length() > 0) 
                    Toast.makeText(context, ((IntInputView) payload).hint, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
