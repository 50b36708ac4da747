/*
 * Hilt-based injection for RelativesFragment: whichever onAttach overload runs first builds a
 * context wrapper once and then injects the fragment once through its component. The component
 * manager is created lazily and shared by generatedComponent() and injection. getContext, the
 * layout inflater and the default ViewModel factory are all routed through this fragment's Hilt
 * wrapper or factory rather than the plain host.
 */
package de.elridor.dashboard.fragment.people.relatives.view;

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

import relativesinjector.RelativesFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RelativesFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * Taken from the get-context fix flag at first attach; when true, getContext keeps returning
     * the wrapper even after super.getContext() becomes null.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * If the super chain forwards onAttach(Context) here, as AndroidX Fragment does, this body
     * runs first and the Context overload's later init and inject calls do nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Before attach, super.getContext() is null and contextReady is false, so null comes back;
     * contextReady can only be true once the wrapper exists, so initContextWrapper is never
     * reached with a null host here.
     */
    @Override
    public Context getContext() {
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
        // The flag is raised before the injector call, so a nested call cannot inject twice; the
        // component must implement RelativesFragmentInjector or the cast throws
        // ClassCastException.
        if (!injected) {
            // Inject only once.
            injected = true;
            ((RelativesFragmentInjector) generatedComponent()).injectRelativesFragment((RelativesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
