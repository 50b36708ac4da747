/*
 * Gives a fragment dependency injection. On attach it wraps the host context once and injects the
 * concrete StartVideoCallPopupFragment from the generated component, which a fragment component
 * manager created lazily under a lock supplies. getContext returns that wrapper, the layout
 * inflater is cloned onto a wrapper, and the default view model factory is wrapped as well, so
 * views and view models made from them use this fragment's component. Each of componentContext,
 * disableContext and injected is set once per instance and is not cleared.
 */
package de.elridor.videocall.popuplist.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseFragment;

import popupfragmentinjection.StartVideoCallPopupFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StartVideoCallPopupFragment extends BaseFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean disableContext;

    @Override
    public void onAttach(Context context) {
        // Super runs first because the wrapping step below reads super.getContext().
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws if an earlier attach left a wrapper tied to another activity. On the first attach
        // the wrapper is null and the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Creates the wrapper and reads the flag only on the first call, and later attaches reuse
        // both.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached with the flag false, this gives null. With the flag true, the wrapper from
        // the first attach is returned even after detach.
        if (super.getContext() == null && !this.disableContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory, which wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on a volatile field gives one manager per instance, even under
        // concurrent first calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // If the Activity overload runs after the Context one for the same attach, this flag keeps
        // injection to a single pass.
        if (!this.injected) {
            this.injected = true;
            StartVideoCallPopupFragmentComponent startVideoCallPopupFragmentComponent = (StartVideoCallPopupFragmentComponent)this.generatedComponent();
            startVideoCallPopupFragmentComponent.injectStartVideoCallPopupFragment((StartVideoCallPopupFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
