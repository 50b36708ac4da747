/*
 * Hooks GetStartedFragment into its Hilt component and fills its injectable fields when it is
 * attached. Both onAttach variants run the same two steps in order: first they create and cache a
 * context wrapper for the host context, then they inject through the component. The component
 * manager is built lazily, under a lock, on the first call to generatedComponent. getContext and
 * the layout inflater hand out wrappers tied to this fragment instead of the plain host context.
 * Only GetStartedFragment can extend this class, because injection casts this to that type.
 */
package de.elridor.getstarted.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseFragment;

import getstarteddi.GetStartedFragment_GeneratedInjector;

public abstract class Hilt_GetStartedFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean hasFallbackContext;
    private boolean injected = false;
    private final Object componentLock = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both steps are guarded by their own null or flag check, so each repeated attach after
        // the first changes nothing.
        initContextWrapper();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach passes only if the cached wrapper already belongs to this same activity.
        // The wrapper and the injected fields are kept from the first attach, so a different
        // activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectMembers();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only once, when the wrapper is first created. While it is true,
            // getContext keeps returning the cached wrapper even after the host context has gone.
            this.hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so this returns null without creating a
        // wrapper.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The volatile field lets later calls skip the lock. Testing for null again
                    // under the lock stops two racing threads from each building a manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before the component call, so a repeated attach never injects twice.
            // If injection throws, the flag stays set and injection is not retried.
            this.injected = true;
            ((GetStartedFragment_GeneratedInjector) generatedComponent()).injectGetStartedFragment((GetStartedFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
