/*
 * Connects a dialog built on BaseDialogView to Hilt dependency injection, for SaveDialogFragment
 * as its subclass. On attach, the host context is wrapped, a check stops the fragment from being
 * reattached to a different activity, and the fragment is injected once through
 * SaveDialogFragmentComponent. getContext() and the layout inflater hand out Hilt context
 * wrappers. One lazily built FragmentComponentManager, created under a lock, backs both
 * generatedComponent() and inject().
 */
package de.elridor.usereditprofile.savedialog.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseDialogView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import savedialog.SaveDialogFragmentComponent;

public abstract class Hilt_SaveDialogFragment extends BaseDialogView implements GeneratedComponentManager {
    // Wrapped context handed out by getContext(); created on first attach or getContext() call.
    private ContextWrapper componentContext;

    // true if the ContextWrapper has a Hilt Context.
    private boolean hasHiltContext;

    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    private final Object componentManagerLock = new Object();

    /**
     * Builds the wrapper only once. Both onAttach overloads and getContext() call this, so later
     * calls keep the first wrapper and the hasHiltContext value read at that moment.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fail if the Fragment has already been attached to another activity.
        ContextWrapper wrapper = componentContext;
        // componentContext is still null on the first attach, so the check passes. After that,
        // findActivity on the stored wrapper must return this same activity instance, or
        // checkState throws with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Fragment's onAttach(Context) can route into onAttach(Activity), so both overloads may
        // run for one attach. The injected flag keeps injection to a single pass.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper, so views inflated for this fragment resolve
        // dependencies through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless hasHiltContext was set to true when the wrapper
        // was built. In that case the existing wrapper is returned, because
        // initializeComponentContext leaves a non-null componentContext untouched.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds injectable ViewModels and hands other ViewModel classes
        // to the base factory passed as the second argument.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The volatile field lets the outer null test skip the lock once the
     * manager exists, and the inner test stops two threads from each creating one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the component call, so a repeated call does nothing. The cast
     * requires the runtime object to be a SaveDialogFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SaveDialogFragmentComponent) generatedComponent()).inject(((SaveDialogFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
}
