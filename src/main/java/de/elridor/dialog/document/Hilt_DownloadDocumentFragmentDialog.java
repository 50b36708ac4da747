/*
 * Connects DownloadDocumentFragmentDialog to Hilt. Attaching the fragment wraps its host context
 * in a Hilt ContextWrapper and then injects the dialog's fields a single time through
 * DownloadDocumentComponent, which comes from a FragmentComponentManager created lazily on first
 * request. From then on getContext and onGetLayoutInflater return Hilt-aware wrappers and
 * ViewModels come from Hilt's fragment factory. Inside each onAttach, super.onAttach runs first so
 * the fragment has a host before the wrapper and component are built.
 */
package de.elridor.dialog.document;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseDialogView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import downloaddocument.DownloadDocumentComponent;

/**
 * Dagger Hilt-managed base fragment for DownloadDocumentFragmentDialog.
 * Provides field injection support and injects the component once attached.
 */
public abstract class Hilt_DownloadDocumentFragmentDialog extends BaseDialogView implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean contextReady;
    /**
     * volatile so the double-checked locking in getComponentManager hands other threads a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set by injectOnce; both onAttach overloads reach it, so this flag keeps one attach from
     * injecting twice.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    @Deprecated
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContext, so it is null on a first attach and the check passes; a
        // non-null wrapper tied to another activity means the instance was re-attached, and
        // checkState throws IllegalStateException with this message.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContext();
        injectOnce();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Wraps super.getContext(), the raw host context; calling this.getContext() here would
            // loop back into ensureContext while the wrapper is still null.
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(),
                    this
            );
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @NonNull
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DownloadDocumentComponent) generatedComponent()).injectDownloadDocumentDialog(
                    UnsafeCasts.<DownloadDocumentFragmentDialog>unsafeCast(this)
            );
        }
    }

    @Override
    public Context getContext() {
        // Null once the host context is gone, except when contextReady is true, which
        // ensureContext only sets after storing a wrapper, so that wrapper is returned instead.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this)
        );
    }

    @Override
    public final @NonNull Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
