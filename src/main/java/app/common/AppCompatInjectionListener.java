/*
 * Injects an InjectedAppCompatActivity the first time its context becomes available. The injected
 * flag is set before the component, cast to ActivityInjector, runs inject, so later callbacks do
 * nothing.
 */
package app.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AppCompatInjectionListener implements OnContextAvailableListener {
    public final InjectedAppCompatActivity activity;

    public AppCompatInjectionListener(InjectedAppCompatActivity injectedAppCompatActivity) {
        this.activity = injectedAppCompatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedAppCompatActivity injectedAppCompatActivity = this.activity;
        if (!injectedAppCompatActivity.injected) {
            injectedAppCompatActivity.injected = true;
            ((ActivityInjector)injectedAppCompatActivity.generatedComponent()).inject();
        }
    }
}
