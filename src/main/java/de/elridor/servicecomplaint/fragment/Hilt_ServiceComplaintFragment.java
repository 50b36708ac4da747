/*
 * Gives ServiceComplaintFragment its Hilt wiring below BaseMVVMFragment, passing its binding and
 * view model types through unchanged. On attach it first builds the fragment's context wrapper,
 * then injects through ServiceComplaintFragmentInjector. That injector comes from a
 * FragmentComponentManager created only once, under componentLock. getContext returns the cached
 * wrapper, the layout inflater is cloned into a fresh wrapper, and the default view model factory
 * is wrapped so Hilt can supply view models.
 */
package de.elridor.servicecomplaint.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import servicecomplaintinjection.ServiceComplaintFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseMVVMFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.viewmodel.BaseViewModel;

public abstract class Hilt_ServiceComplaintFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseMVVMFragment<T, V> implements GeneratedComponentManager {
    /**
     * Cached context wrapper for this fragment, created on first use.
     */
    private ContextWrapper contextWrapper;

    /**
     * Whether getContext still returns the wrapper when the fragment has no base context.
     */
    private boolean contextFallback;

    // Should be set in createComponentManager and never modified after.
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards only the creation of componentManager in getComponentManager.
     */
    private final Object componentLock = new Object();

    // Set once this fragment has been injected.
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper from an earlier attach points at another
        // activity, so a fragment kept across activities cannot reuse a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            // Read from the same base context the wrapper was built on, and only when the wrapper
            // is first created, so later attaches do not change it.
            contextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is unattached and has no fallback, it reports no context instead of
        // building a wrapper around null.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment; other
        // view models still come from the factory returned by super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment, which lets them reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager()
     {
        if (componentManager == null) {
            // This second check under the lock means two threads that both saw null still build
            // only one manager.
            synchronized (componentLock ) {
                if (componentManager == null) {
                    componentManager =
                            createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager()
     {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment()
     {
        // Each onAttach overload calls this, so the flag limits injection to one call per
        // instance. The unchecked cast assumes this is a ServiceComplaintFragment.
        if (!injected) {
            injected = true;
            ((ServiceComplaintFragmentInjector) generatedComponent()).injectServiceComplaintFragment(
                             (ServiceComplaintFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
