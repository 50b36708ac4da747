/*
 * Connects SettingsFragment to Hilt. Attachment builds one context wrapper, then injects the
 * fragment through SettingsFragmentInjector.inject, using the component that getComponentManager
 * creates on first use. A flag keeps injection to one run per instance, and getContext, inflation
 * and ViewModel creation are redirected to Hilt-aware counterparts.
 */
package de.elridor.dashboard.fragment.settings.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseFragment;

import app.ui.SettingsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    /**
     * Guards injectIfNeeded; both onAttach overloads may run during one attach, and only the first
     * injects.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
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
        // Skipped on the first attach because the wrapper is still null; afterwards the wrapper's
        // activity must match by identity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceBundle) {
        // The clone, not the original inflater, is returned, so inflation in this fragment goes
        // through the Hilt wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceBundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Checks the host context first; when it is null, contextReady alone decides between null
        // and the wrapper kept from attach.
        if (super.getContext() == null && !contextReady) {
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
        // Reads the volatile field without locking; the second check under the lock keeps two
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager}. Subclasses can override this method to create
     * custom component managers.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Raising the flag before the call means a failed injection leaves it set, so no later
        // attach retries it.
        if (!injected) {
            // Inject only once.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
