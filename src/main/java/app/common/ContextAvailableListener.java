/*
 * Listener that a BaseHiltActivity registers on itself. When the context becomes available it
 * casts the activity's generated component to Completable and calls onComplete, using the
 * activity's injected flag so this happens at most once.
 */
package app.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public ContextAvailableListener(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseActivity = activity;
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            ((Completable) baseActivity.generatedComponent()).onComplete();
        }
    }
}
