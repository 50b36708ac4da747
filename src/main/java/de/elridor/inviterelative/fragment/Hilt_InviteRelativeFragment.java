/*
 * Connects InviteRelativeFragment to its Hilt component while keeping BaseMVVMFragment's binding
 * and view model type parameters. On either kind of attach, it caches a wrapper around the host
 * context and then injects through the component exactly once. The component manager is created
 * lazily under a lock when generatedComponent is first called. getContext, the view model factory
 * and the layout inflater are redirected through wrappers tied to this fragment. Injection casts
 * this to InviteRelativeFragment, so only that class should extend this one.
 */
package de.elridor.inviterelative.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.viewmodel.BaseViewModel;

import de.elridor.base.view.BaseMVVMFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_InviteRelativeFragment<T extends ViewDataBinding, V extends BaseViewModel> extends BaseMVVMFragment<T, V> implements GeneratedComponentManager {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is cached and the injected flag guards inject, so running this twice leaves
        // the state of the first run intact.
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach is accepted only when the cached wrapper resolves to this same
        // activity. A different activity fails, because the cached wrapper would still point at
        // the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is computed once, next to the wrapper. While it is true, getContext returns
            // the wrapper even after the host context has gone.
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // This returns null before the first attach, because the flag starts out false and no
        // wrapper exists yet.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The fragment's default factory is fetched first and passed in, so the returned factory
        // is built from it.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a fragment-bound wrapper, so views inflated from it see this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private ContextWrapper contextWrapper;
    /**
     * This stays false until the first wrapper is created, and after that it never changes.
     */
    private boolean hasParentContext;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private volatile FragmentComponentManager componentManager;
    /**
     * This is used only while creating componentManager; once the manager is set, callers return
     * without taking it.
     */
    private final Object componentManagerLock = new Object();

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The volatile read skips the lock after the manager exists, and the inner
                    // null test stops a second manager from being built when threads race.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so re-entry or a second attach cannot inject twice.
            // If the call throws, injection is not retried.
            injected = true;
            ((InviteRelativeFragment_GeneratedInjector) generatedComponent()).injectInviteRelativeFragment((InviteRelativeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
