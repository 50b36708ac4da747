/*
 * Hooks the generic-service feed fragment, a view-binding MVI fragment, into Hilt. Attaching wraps
 * the host context once and injects the concrete subclass through FeedFragmentInjector at most
 * once; the fragment component behind that is built lazily by componentManager(). getContext,
 * onGetLayoutInflater and the default view-model factory return wrappers or factories bound to the
 * same component.
 */
package de.elridor.dashboard.fragment.genericfeed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.BaseMVIFragment;

import app.feed4.FeedFragmentInjector;

import app.resources.BaseViewModel;

public abstract class Hilt_GenericServiceFeedFragment<B extends ViewBinding, VM extends BaseViewModel> extends BaseMVIFragment<B, VM> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Read once from FragmentGetContextFix; when true, getContext keeps returning the wrapper after
   * the base context is gone.
   */
  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The order matters: super.onAttach gives super.getContext() a value for the wrapper, and
    // inject needs the attached fragment to build its component.
    initContextWrapper();
    inject();
  }

  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when an existing wrapper leads to a different activity, as
    // with a retained fragment moved to a new host.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    inject();
  }

  /**
   * Guarded by the null check, so the wrapper and flag are fixed by the first context seen and
   * never refreshed.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Both onAttach overloads can reach this on one attach; the flag, set before the call, keeps
   * injection to a single run per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FeedFragmentInjector) generatedComponent())
          .injectFragment(UnsafeCasts.<GenericServiceFeedFragment>unsafeCast(this));
    }
  }

  @Nullable
  @Override
  public Context getContext() {
    // No base context and flag off: null. Otherwise the wrapper, built on the spot if onAttach has
    // not yet done it.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-aware view models are created with injection; anything else falls through to the
    // factory from super.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps the original inflater so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the {@link FragmentComponentManager} for this {@link Fragment}. */
  public final FragmentComponentManager componentManager() {
    // Volatile read first, then a locked re-check, so only one manager is ever stored even under
    // concurrent first calls.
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
