/*
 * Adds dependency injection to a fragment. Attaching wraps the host context a single time and
 * injects the concrete VideoCallAnswerFragment through the generated component, which a lazily
 * created fragment component manager supplies. getContext returns the wrapped context, the layout
 * inflater is cloned onto a wrapper, and the default view model factory is wrapped too, so views
 * and view models built from them reach this fragment's component. componentContext,
 * disableContext and injected each change only once per instance.
 */
package de.elridor.videocall.answer.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import answerfragmentinjection.VideoCallAnswerFragmentComponent;

public abstract class Hilt_VideoCallAnswerFragment extends BaseFragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean disableContext;

    @Override
    public void onAttach(Context context) {
        // Calling super before wrapping makes sure super.getContext() already holds the host
        // context to wrap.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A second attach to another activity fails here, since the stored wrapper still points to
        // the first one. A null wrapper means this is the first attach.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper, so the flag stays fixed from the first attach on.
            this.disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While the fragment is detached this returns null, except when disableContext is set. In
        // that case the wrapper from the first attach keeps being returned.
        if (super.getContext() == null && !this.disableContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // The unlocked check avoids locking after creation, and the locked recheck ensures that
        // racing threads build only one manager.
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
        // Guard so that, if both attach paths run, injection still happens at most once.
        if (!this.injected) {
            this.injected = true;
            VideoCallAnswerFragmentComponent videoCallAnswerFragmentComponent = (VideoCallAnswerFragmentComponent)this.generatedComponent();
            videoCallAnswerFragmentComponent.injectVideoCallAnswerFragment((VideoCallAnswerFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
