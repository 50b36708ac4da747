/*
 * Gives RelativeListPopupFragment its Hilt component and injects its fields the first time it is
 * attached. Both onAttach variants cache a wrapper around the host context and then inject through
 * the component only once. The component manager is created lazily under a lock, through an
 * overridable factory method. getContext, the view model factory and the layout inflater all hand
 * out wrappers tied to this fragment instead of the raw host context. Injection casts this to
 * RelativeListPopupFragment, so only that class should extend this one.
 */
package de.elridor.residentprofile.fragment.relativelist.view;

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


/**
 * The injection and context state below belongs to one fragment instance, and it is filled on the
 * first attach.
 */
public abstract class Hilt_RelativeListPopupFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * This holds the value read when the wrapper was created. While it is true, getContext returns
     * the wrapper even when the host context is null.
     */
    private boolean contextReady;

    private volatile FragmentComponentManager componentManager;

    /**
     * This guards only the creation of componentManager.
     */
    private final Object lock = new Object();

    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This runs only together with the wrapper's creation, so the flag is fixed by the
            // first attach.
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
        // The wrapper is read into a local before the check. It is null on the first attach, which
        // then always passes.
        ContextWrapper contextWrapper = this.contextWrapper;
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
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context is a wrapper bound to this fragment, so inflated views see
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before the first attach, both this flag and the wrapper are unset, so this returns null.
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
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // The second null test under the lock stops racing threads from each creating
                    // a manager. The volatile field lets later calls skip the lock entirely.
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
        // The flag is raised before the component call, so if injection throws, it is not
        // attempted again on a later attach.
        if (!injected) {
            // Inject only once.
            injected = true;
            ((RelativeListPopupFragment_GeneratedInjector) generatedComponent()).injectRelativeListPopupFragment((RelativeListPopupFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
