/*
 * Connects MediaCaptureActivity to Hilt. A context-available listener registered in the
 * constructor calls inject(), which gets the activity component from a lazily built
 * ActivityComponentManager and injects MediaCaptureActivity once through CaptureActivityInjector.
 * The same manager backs generatedComponent(). The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package de.elridor.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.util.CaptureActivityInjector;

abstract class Hilt_MediaCaptureActivity extends FragmentActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MediaCaptureActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The volatile field lets callers skip the lock after creation, and the
   * inner check stops two threads from building separate managers.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag is set before the component call, so repeated listener or direct calls inject only
   * once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CaptureActivityInjector) generatedComponent()).inject(((MediaCaptureActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
