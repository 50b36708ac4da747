/*
 * Injects the activity once its context is available: the constructor registers a
 * context-available listener, and that listener's callback calls inject. To get the component,
 * inject casts this instance to GeneratedComponentManager, an interface this class does not itself
 * declare, so the runtime object must implement it or the cast fails.
 */
package de.elridor.genericservice.create;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import createcomponent.PostCreateActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseActivity;

public abstract class Hilt_GenericServiceCreateActivity
        extends BaseActivity {


  private boolean injected11 = false;

  Hilt_GenericServiceCreateActivity() {
    super();
    registerInjectionListener();
  }

  // Register the injection listener to happen inside onContextAvailable.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected11) {
      // The flag is set first, so repeated callbacks or direct calls inject only once.
      injected11 = true;
      ((PostCreateActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts
          .<Object>unsafeCast
              (this)).generatedComponent())
              .inject(UnsafeCasts.<GenericServiceCreateActivity>unsafeCast(
                      this));
    }
  }

}
