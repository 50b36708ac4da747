/*
 * Wires dependency injection into a dialog fragment. On attach it wraps the host context once,
 * then injects the concrete EditCommentDialogFragment through the generated component, which comes
 * from a fragment component manager built lazily under a lock. getContext and the layout inflater
 * hand out contexts wrapped for this fragment, and the default view model factory is wrapped the
 * same way, so everything created from them sees this fragment's component. The wrapper, the
 * disableContext flag and the injected flag are each set once per instance and never cleared.
 */
package de.elridor.utils.views.editcomment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseMVVMDialogView;

import editcommentinjection.EditCommentDialogFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.viewmodel.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditCommentDialogFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends BaseMVVMDialogView<T, V> implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean disableContext;

    @Override
    public void onAttach(Context context) {
        // Super runs first so that super.getContext() returns the host context that
        // initializeComponentContext wraps.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * If both onAttach overloads run for one attach, the null check in initializeComponentContext
     * and the injected flag make the second pass a no-op.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when a wrapper from an earlier attach belongs to a different activity than the one
        // now attaching. On the first attach the wrapper is null and the check passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check avoids locking once the manager exists, and the locked recheck makes
        // racing threads build only one manager.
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

    @Override
    public Context getContext() {
        // Once the fragment is detached, super.getContext() is null and null is returned, unless
        // disableContext is true. In that case the wrapper created at attach is still returned.
        if (super.getContext() == null && !disableContext) {
            return null;
        }

        initializeComponentContext();
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            EditCommentDialogFragmentComponent editCommentDialogFragmentComponent =
                    ((EditCommentDialogFragmentComponent) generatedComponent());
            editCommentDialogFragmentComponent.inject(
                    (EditCommentDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment instead of the plain inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
