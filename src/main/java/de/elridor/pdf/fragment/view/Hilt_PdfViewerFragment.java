/*
 * Adds Hilt injection to a fragment. Either onAttach overload builds a fragment-bound
 * ContextWrapper from the superclass context and then injects members once through a
 * PdfViewerFragmentInjector. That injector comes from a FragmentComponentManager created lazily
 * under a lock. The wrapper is what getContext returns and what inflated views use, and view
 * models are created through Hilt's factory.
 */
package de.elridor.pdf.fragment.view;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import pdffragmentinjection.PdfViewerFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PdfViewerFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created on first use and kept afterward. The Activity overload of onAttach uses it to reject
   * an attach to a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When false, getContext gives
   * null once the superclass context is null.
   */
  private boolean contextFixEnabled;

  /**
   * volatile so that the unsynchronized first read in getComponentManager never sees a partially
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets both attach paths call injectMembers while injection itself happens only once.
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
    // A null wrapper means this is the first attach. Otherwise the wrapped activity must be the
    // same instance, or the check fails with the message.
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
    // Returns null only if the superclass context is null and the flag is false. In every other
    // case it returns the wrapper, building it if needed.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, layered over the default one from the superclass.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is rebound to the fragment wrapper so inflated views can reach this fragment's
    // component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The outer check avoids locking after creation. The inner check, under the lock, keeps
    // creation to one manager.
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
      // Set before injecting. The cast to PdfViewerFragment fails at runtime if this object is not
      // one.
      injected = true;
      ((PdfViewerFragmentInjector) generatedComponent()).injectPdfViewerFragment(
              (PdfViewerFragment)
                      UnsafeCasts.unsafeCast(this));
    }
  }
}
