/*
 * Adds Hilt injection to LogoutDialogFragment, a dialog built on BaseDialogView. On attach it
 * creates a single context wrapper and then injects the dialog once through the
 * LogoutDialogFragmentInjector obtained from its lazily created component. Context, inflated views
 * and default ViewModel creation all go through Hilt-aware objects tied to this dialog.
 */
package de.elridor.dashboard.fragment.settings.logoutdialog.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseDialogView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import logoutinjector.LogoutDialogFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LogoutDialogFragment extends BaseDialogView implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * Fixed at first attach from the get-context fix flag and read only by getContext.
     */
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    private final Object lock = new Object();

    private boolean injected = false;


    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Declared before the Context overload, but call order follows the framework, not source
     * order; when the super chain forwards as AndroidX Fragment does, this one runs inside the
     * other's super call.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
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
        // Only the first call injects; the explicit cast checks at runtime that this object really
        // is a LogoutDialogFragment.
        if (!injected) {
            // Inject only once.
            injected = true;
            ((LogoutDialogFragmentInjector) generatedComponent()).injectLogoutDialogFragment((LogoutDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before attach, or after detach when contextReady is false; in every
        // other case it returns the shared wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Hilt's factory is handed the superclass factory so ViewModels outside Hilt can still be
     * created.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper around the inflater is created on each call, separate from the one
        // getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
