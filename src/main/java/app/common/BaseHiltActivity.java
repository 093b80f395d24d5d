/*
 * Base activity that lazily creates a Hilt ActivityComponentManager, exposes its component, and
 * routes default ViewModel creation through Hilt's activity factory. The constructor registers a
 * ContextAvailableListener. That listener runs once a context exists and checks the injected flag,
 * so its one-time call on the generated component happens only once.
 */
package app.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock;

    public boolean injected;

    public BaseHiltActivity() {
        super();
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    final public Object generatedComponent() {
        // Double-checked locking: the volatile field plus componentLock make concurrent first
        // callers share a single manager instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }
}
