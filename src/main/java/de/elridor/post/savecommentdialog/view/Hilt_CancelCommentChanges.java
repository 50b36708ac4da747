/*
 * Adds Hilt injection to a dialog view. Both onAttach overloads create a fragment-bound
 * ContextWrapper and then inject members a single time through a CancelCommentChangesInjector.
 * That injector is obtained from a FragmentComponentManager created lazily under a lock. The
 * wrapper is what getContext returns and what inflated views see, and view models are created
 * through Hilt's fragment factory. Attachment must come first, since the wrapper is built from the
 * superclass context.
 */
package de.elridor.post.savecommentdialog.view;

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

import cancelcommentinjection.CancelCommentChangesInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CancelCommentChanges extends BaseDialogView implements GeneratedComponentManager {
    /**
     * Created from the first non-null superclass context and kept afterward. onAttach(Activity)
     * compares its activity with the new host.
     */
    private ContextWrapper componentContext;

    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled. While false, getContext
     * yields null after the superclass context goes null.
     */
    private boolean contextFixEnabled;

    /**
     * volatile so the double-checked creation in getComponentManager is safely published.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * One-shot guard, because injectMembers is reached from both attach overloads.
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
        // A null wrapper passes as a first attach. An existing wrapper must belong to the same
        // activity instance, or the check fails with the message.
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
     * Hook for supplying the manager. getComponentManager calls it no more than once.
     */
    protected FragmentComponentManager createComponentManager() {
        return
                new FragmentComponentManager(
                        this);
    }

    protected void injectMembers() {
        if (!injected) {
            // The flag is set before injecting. The cast requires a CancelCommentChanges at
            // runtime.
            injected = true;
            ((CancelCommentChangesInjector) generatedComponent()).injectCancelCommentChanges(
                    (CancelCommentChanges)
                            UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Null only when detached with the flag false. Otherwise it returns the wrapper, creating
        // it on demand.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory over the superclass default, so injected view models can be
        // built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a fragment wrapper so inflated views resolve this fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first read skips the lock after creation. The locked recheck keeps two racing
        // threads from creating two managers.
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
