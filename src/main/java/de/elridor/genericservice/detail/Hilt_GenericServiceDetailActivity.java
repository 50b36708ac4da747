/*
 * Injects the activity as soon as its context is available: the constructor adds a
 * context-available listener whose callback calls inject. inject reaches the component by casting
 * this instance to GeneratedComponentManager, which this class does not declare, so the object at
 * runtime must implement that interface or the cast fails.
 */
package de.elridor.genericservice.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseActivity;

import detailcomponent.GenericServiceDetailActivityInjector;

public abstract class Hilt_GenericServiceDetailActivity
        extends BaseActivity {


  private boolean injected12 = false;

  Hilt_GenericServiceDetailActivity() {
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
    if (!injected12) {
      // The flag is set before injecting, so any later callback or direct call is a no-op.
      injected12 = true;
      ((GenericServiceDetailActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts
          .<Object>unsafeCast
              (this)).generatedComponent())
              .inject(UnsafeCasts.<GenericServiceDetailActivity>unsafeCast(
                      this));
    }
  }

}
