/*
 * Base fragment that builds a Hilt FragmentComponentManager on first use and hands out a wrapped
 * context in place of the host's. inject() creates that wrapper once and reads the
 * DisableFragmentGetContextFix binding, and getContext, onGetLayoutInflater and both onAttach
 * overloads rely on it. Each onAttach path calls inject() and then, guarded by the injected flag,
 * calls onDismiss on the generated component at most once per instance.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;
import java.util.Set;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Decides whether getContext may return the wrapper while no host context exists; it stays
     * false until inject() first runs.
     */
    public boolean contextFixEnabled;

    @Override
    final public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Context contextView = componentContext;
        boolean contextEquals = true;
        // A stored wrapper means inject() already ran, so its unwrapped activity must be the new
        // host; otherwise the fragment was kept across hosts and the throw below fires.
        if (contextView != null) {
            // Unwrap the stored context down to its activity
            while (contextView instanceof ContextWrapper && !(contextView instanceof Activity)) {
                contextView = ((ContextWrapper) contextView).getBaseContext();
            }
            contextEquals = contextView == activity;
        }
        if (!contextEquals) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        this.inject();
        // The injected flag limits the onDismiss call to the first attach, even if both overloads
        // run or the fragment attaches again.
        if (!injected) {
            injected = true;
            ((Dismissable) generatedComponent()).onDismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            ((Dismissable) generatedComponent()).onDismiss();
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflating through the clone gives views created by this fragment the Hilt context
        // wrapper instead of the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    final public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // The body runs only once; later calls keep the first wrapper and flag value.
        if (componentContext == null) {
            Context localContext = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localContext, this);

            Context baseContext = super.getContext();
            Set<Boolean> flagSet = EntryPoints.get(Contexts.getApplication(baseContext.getApplicationContext()), FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();
            // An empty set means no binding, one element is the bound value, and two or more are
            // rejected; e.g. a single bound false leaves contextFixEnabled false.
            if (flagSet.size() > 1) {
                throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
            }
            // Without a bound flag the value defaults to true
            contextFixEnabled = flagSet.isEmpty() || flagSet.iterator().next().booleanValue();
        }
    }

    @NonNull
    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        Objects.requireNonNull(defaultFactory);
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Nullable
    @Override
    final public Context getContext() {
        // With no host context and the fix disabled this returns null; otherwise the wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        inject();
        return componentContext;
    }
}
