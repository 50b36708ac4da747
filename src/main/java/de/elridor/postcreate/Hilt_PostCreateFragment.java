/*
 * Adds Hilt injection to a generic fragment base class, keeping its binding and view model type
 * parameters. On attach it wraps the host context in a fragment-bound ContextWrapper and injects
 * members once through a PostCreateFragmentInjector. That injector is taken from a lazily created
 * FragmentComponentManager. The wrapper is returned by getContext and used for inflated views, and
 * view models come from Hilt's fragment factory. The wrapper is built from the superclass context,
 * so attachment must come first.
 */
package de.elridor.postcreate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.BaseMVIFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.resources.BaseViewModel;
import androidx.viewbinding.ViewBinding;

import app.post2.PostCreateFragmentInjector;

/**
 * B and VM are passed straight through to BaseMVIFragment. This class adds no rules of its own for
 * them.
 */
public abstract class Hilt_PostCreateFragment<B extends ViewBinding, VM extends BaseViewModel>  extends BaseMVIFragment<B, VM> implements GeneratedComponentManager {
    /**
     * Built once, from the first available superclass context. It serves as getContext's result
     * and as the reference for checking a later attach.
     */
    private ContextWrapper componentContext;

    /**
     * Stores the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. If it is false
     * and the superclass context is null, getContext returns null.
     */
    private boolean contextFixEnabled;

    /**
     * volatile so the manager assigned under the lock is visible to the lock-free read in
     * getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps injectMembers to one run when both onAttach overloads fire for the same attach.
     */
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // Accepts a first attach with no wrapper, or a reattach to the same activity instance. A
        // different activity makes the check fail with the message.
        Preconditions.checkState(
                wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Manager factory hook. It is invoked at most once, via getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return
                new FragmentComponentManager(
                        this);
    }

    protected void injectMembers() {
        if (!injected) {
            // Set before injection. The explicit cast fails at runtime unless this object is a
            // PostCreateFragment.
            injected = true;
            ((PostCreateFragmentInjector) generatedComponent()).injectPostCreateFragment(
                    (PostCreateFragment)
                            UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Null only when the superclass context is null and the flag is false. Otherwise it builds
        // the wrapper if missing and returns it.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory layered over the superclass default, so the fragment's view
        // models can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a fragment-bound wrapper so views it inflates reach this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The unlocked read avoids the lock once the manager exists, and
        // the locked recheck ensures a single instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
