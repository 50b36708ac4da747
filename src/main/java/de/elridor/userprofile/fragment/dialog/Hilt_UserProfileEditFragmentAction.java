/*
 * Connects a generic MVVM dialog, built on BaseMVVMDialogView with a binding type and a ViewModel
 * type, to Hilt for UserProfileEditFragmentAction as its subclass. Attaching wraps the host
 * context, rejects reattachment to a different activity, and injects once through
 * UserProfileEditFragmentContract. getContext() and the layout inflater return Hilt wrappers. One
 * lazily created FragmentComponentManager serves both generatedComponent() and inject().
 */
package de.elridor.userprofile.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseMVVMDialogView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.userprofile.dialog.UserProfileEditFragmentContract;

import app.viewmodel.BaseViewModel;

public abstract class Hilt_UserProfileEditFragmentAction <T extends ViewDataBinding,
        V extends BaseViewModel> extends BaseMVVMDialogView<T, V> implements GeneratedComponentManager {
  // Wrapped context handed out by getContext(); created on first attach or getContext() call.
  private ContextWrapper componentContext;

  // true if the ContextWrapper has a Hilt Context.
  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private final Object componentManagerLock = new Object();

  /**
   * Runs its body only while componentContext is null, so the first caller fixes both the wrapper
   * and hasHiltContext for the rest of the fragment's life.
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
    // On the first attach the wrapper is null and the check passes. On any later attach the
    // wrapper's activity must be this exact instance, or an IllegalStateException with this
    // message is thrown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads may fire for one attach, because Fragment's Context version can call
    // the Activity version. inject() relies on its flag to act once.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context wrapper tied to this fragment, so they can reach the
    // fragment-level component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // When no host is attached and hasHiltContext is false, null is returned. If hasHiltContext is
    // true, the wrapper built earlier is returned instead, even after detach.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates injectable ViewModels and delegates other ViewModel classes to the
    // base factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking on a volatile field. Only the first caller that finds it null builds
   * the manager, and later calls skip the lock.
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
   * The flag is set before injecting, so reentrant or repeated calls do nothing. The cast assumes
   * the runtime object is a UserProfileEditFragmentAction.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserProfileEditFragmentContract) generatedComponent()).inject(((UserProfileEditFragmentAction) UnsafeCasts.unsafeCast(this)));
    }
  }
}
