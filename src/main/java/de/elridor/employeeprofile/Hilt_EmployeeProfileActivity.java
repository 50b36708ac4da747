/*
 * Injects an EmployeeProfileActivity once, as soon as its context becomes available. It casts the
 * activity to a component manager and passes it to that component's injector. The injected flag
 * turns every later inject() call into a no-op.
 */
package de.elridor.employeeprofile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import activityinjection.EmployeeProfileActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseActivity;

public abstract class Hilt_EmployeeProfileActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EmployeeProfileActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant or repeated call skips the injector.
      injected = true;
      ((EmployeeProfileActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((EmployeeProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
