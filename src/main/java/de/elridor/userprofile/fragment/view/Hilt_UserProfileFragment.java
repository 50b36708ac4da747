/*
 * Connects a BaseFragment subclass, UserProfileFragment, to Hilt. Attaching wraps the host
 * context, refuses reattachment to a different activity, and injects once via
 * UserProfileFragmentComponent. getContext() and onGetLayoutInflater hand out Hilt context
 * wrappers. The component manager is created lazily under a lock and shared by
 * generatedComponent() and inject().
 */
package de.elridor.userprofile.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elridor.base.view.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import userprofilefragment.UserProfileFragmentComponent;

public abstract class Hilt_UserProfileFragment extends BaseFragment implements GeneratedComponentManager {
  // Wrapped context handed out by getContext(); created on first attach or getContext() call.
  private ContextWrapper componentContext;

  // true if the ContextWrapper has a Hilt Context.
  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private final Object componentManagerLock = new Object();

  /**
   * The wrapper and hasHiltContext are captured together on the first call only. Later calls from
   * getContext() or the attach callbacks reuse them.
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
    // A null wrapper means first attach, and the check passes. Otherwise the activity found behind
    // the stored wrapper must be the same instance, or checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // This and the Activity overload may both run during one attach. The injected flag prevents a
    // second injection.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper bound to this fragment, so their injection uses the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Null is returned only when detached with hasHiltContext false. When hasHiltContext is true,
    // the already built wrapper is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles injectable ViewModels and passes the rest to the base factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The volatile field plus a second null check inside the lock make sure only one manager is ever
   * stored.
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
   * Setting the flag first turns later calls into no-ops. The cast assumes this is a
   * UserProfileFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserProfileFragmentComponent) generatedComponent()).inject(((UserProfileFragment) UnsafeCasts.unsafeCast(this)));
    }
  }
}
