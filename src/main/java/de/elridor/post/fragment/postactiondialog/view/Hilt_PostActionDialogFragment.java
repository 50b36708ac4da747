/*
 * Gives a dialog view Hilt injection. On attach, it creates a ContextWrapper bound to this
 * fragment and injects members once through a PostActionDialogInjector. The injector is taken from
 * a FragmentComponentManager that is built lazily with double-checked locking. The same wrapper is
 * returned by getContext, inflated views use a fragment-bound clone of the inflater, and view
 * models come from Hilt's fragment factory. Creating the wrapper needs a superclass context, so
 * attachment comes first.
 */
package de.elridor.post.fragment.postactiondialog.view;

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

import de.elridor.base.view.BaseDialogView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import postactiondialoginjection.PostActionDialogInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PostActionDialogFragment extends BaseDialogView implements GeneratedComponentManager {
    /**
     * Set once, from the first available superclass context. Later attaches are checked against
     * the activity it wraps.
     */
    private ContextWrapper componentContext;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. If it is false
     * and the superclass context becomes null, getContext returns null.
     */
    private boolean contextFixEnabled;

    /**
     * volatile so the manager published by getComponentManager is fully visible to any thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection when both onAttach overloads reach injectMembers.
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
        // Passes on the first attach, when the wrapper is null, or when the wrapper's activity is
        // the same instance. Otherwise it fails with the message.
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
     * Overridable factory for the manager. It runs at most once, through getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return
                new FragmentComponentManager(
                        this);
    }

    protected void injectMembers() {
        if (!injected) {
            // Flag first, then injection. The explicit cast fails unless this object is a
            // PostActionDialogFragment.
            injected = true;
            ((PostActionDialogInjector) generatedComponent()).injectPostActionDialogFragment(
                    (PostActionDialogFragment)
                            UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // With a null superclass context and the flag false, this returns null. Otherwise it
        // returns the lazily built wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wrapping the default, so this fragment's view models can have
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rebinds the inflater to a fragment wrapper so inflated views reach this fragment's
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: an unlocked fast path once the manager exists, and a locked
        // recheck so only one is ever created.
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
