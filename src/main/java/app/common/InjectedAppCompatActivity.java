/*
 * Base AppCompat activity that builds its Hilt component on demand and is injected once. The
 * constructor registers an AppCompatInjectionListener, which calls generatedComponent when the
 * context becomes available. That method creates the ActivityComponentManager lazily under
 * managerLock, and view models come from Hilt's factory wrapping the default one.
 */
package app.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedAppCompatActivity
extends AppCompatActivity
implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check sees a manager built by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object managerLock = new Object();
    /**
     * Set by the listener before injection, so only its first callback injects.
     */
    public boolean injected = false;

    public InjectedAppCompatActivity() {
        addOnContextAvailableListener(new AppCompatInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.managerLock;
            synchronized (lock) {
                // Checked again inside the lock so two first callers don't each build a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
