/*
 * Injects an InjectedComponentActivity the first time its context becomes available. The injected
 * flag is set before the component, cast to VoidCallback, runs execute, so later callbacks do
 * nothing.
 */
package app.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComponentInjectionListener implements OnContextAvailableListener {
    public final InjectedComponentActivity activity;

    public ComponentInjectionListener(InjectedComponentActivity injectedComponentActivity) {
        this.activity = injectedComponentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedComponentActivity injectedComponentActivity = this.activity;
        if (!injectedComponentActivity.injected) {
            injectedComponentActivity.injected = true;
            ((VoidCallback)injectedComponentActivity.generatedComponent()).execute();
        }
    }
}
