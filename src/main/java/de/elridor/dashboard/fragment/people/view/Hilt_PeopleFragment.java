/*
 * Wires PeopleFragment into Hilt. Injection is triggered from onAttach and reaches the fragment
 * through generatedComponent(), which the double-checked component manager supplies; a boolean
 * flag stops repeat injection when both onAttach overloads fire. Context handling rests on one
 * wrapper built on first attach, which getContext returns and whose null-return rule depends on
 * contextReady.
 */
package de.elridor.dashboard.fragment.people.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.analytics.PeopleFragmentInjector;

public abstract class Hilt_PeopleFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until first attach; after that it is never replaced, even if the fragment attaches
     * again.
     */
    private ContextWrapper contextWrapper;

    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    private void initContextWrapper() {
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if this fragment already holds a wrapper for a different
        // activity.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Hilt's fragment factory receives the superclass factory as a fallback for ViewModels it does
     * not handle.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Example: with the fix flag enabled, contextReady stays false, so after detach
        // super.getContext() is null and null is returned; with the flag disabled, the old wrapper
        // keeps being returned.
        if(super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Fast path without locking once the manager exists; only the first concurrent callers
        // contend for the lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the {@link FragmentComponentManager}. Subclasses can override this method to create custom component managers. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so if injection throws it is not retried on a later
        // attach.
        if (!injected) {
            // Inject only once.
            injected = true;
            ((PeopleFragmentInjector) generatedComponent()).injectPeopleFragment((PeopleFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
