/*
 * Click handler that shows the hint as a short toast in the given activity, and shows nothing when
 * the hint is empty.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class HintToastClickListener implements View.OnClickListener {
    public final String hint;
    /**
     * Stored as a Context for Toast.makeText; the constructor requires an Activity.
     */
    public final Context context;

    public HintToastClickListener(
            Activity activity,
            String hint
    ) {
        this.hint = hint;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        String hint = this.hint;
        Context context = this.context;

        if (hint.length() > 0) 
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
    }
}
