/*
 * Connects a fragment to Hilt injection. When it attaches, it wraps the host context in a
 * fragment-bound ContextWrapper and injects the fragment's members once, through a
 * ForgotPasswordUsernameInjector taken from a FragmentComponentManager that is created on first
 * use. getContext returns the wrapper, and the layout inflater is cloned onto a wrapper too, so
 * the views it inflates also reach the fragment's component. The wrapper is built from the
 * superclass context, so it needs a prior attach or a non-null superclass context.
 */
package de.elridor.password.fragment.username.view;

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

import de.elridor.base.view.BaseFragment;

import passwordinjection.ForgotPasswordUsernameInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ForgotPasswordUsernameFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Built once, from the first call where the superclass context is available, and never replaced.
   * A later attach is compared against it to detect a different host activity.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach
   * context. While it is false and the superclass context is null, getContext returns null.
   */
  private boolean contextFixEnabled;

  /**
   * volatile so the double-checked lazy creation in getComponentManager publishes a fully
   * constructed manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectMembers so that injection runs only once when both onAttach overloads call it.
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
    // Fails with the given message when a wrapper already exists but belongs to another activity,
    // for example a retained fragment attached to a new activity.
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

  @Override
  @Nullable
  public Context getContext() {
    // Returns null when detached and the flag is false. Otherwise it builds the wrapper if needed
    // and returns it.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's fragment factory so that view models for this fragment
    // can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the fragment-bound wrapper as their context.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. The unlocked read skips the lock once the manager exists, and the
    // second check stops two threads from each creating one.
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
      return
              new FragmentComponentManager(
                      this);
  }

  protected void injectMembers() {
    if (!injected) {
      // The flag is set before the call. The explicit cast requires the runtime object to be a
      // ForgotPasswordUsernameFragment; unsafeCast itself checks nothing.
      injected = true;
      ((ForgotPasswordUsernameInjector) generatedComponent()).injectForgotPasswordUsernameFragment(
              (ForgotPasswordUsernameFragment)
                      UnsafeCasts.unsafeCast(this));
    }
  }
}
