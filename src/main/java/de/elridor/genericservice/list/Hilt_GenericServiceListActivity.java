/*
 * Injects the activity once its context becomes available: the constructor registers a listener
 * whose callback calls inject. inject casts this instance to GeneratedComponentManager to reach
 * the component, an interface this class does not declare, so the runtime object must implement
 * it.
 */
package de.elridor.genericservice.list;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseActivity;

import app.genericservice.ListActivityInjector;

public abstract class Hilt_GenericServiceListActivity
        extends BaseActivity {


  private boolean injected13 = false;

  Hilt_GenericServiceListActivity() {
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
    if (!injected13) {
      // The flag is set before injecting, so repeat calls are ignored.
      injected13 = true;
      ((ListActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts
          .<Object>unsafeCast
              (this)).generatedComponent())
              .inject(UnsafeCasts.<GenericServiceListActivity>unsafeCast(
                      this));
    }
  }

}
