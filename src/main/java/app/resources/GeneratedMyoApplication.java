/*
 * Base Application that obtains its Hilt singleton component through an
 * ApplicationComponentManager and injects the MyoApplication subclass's fields exactly once,
 * before Application.onCreate runs. Any caller of generatedComponent receives the component held
 * by that manager.
 */
package app.resources;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import de.elridor.MyoApplication;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class GeneratedMyoApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        // The supplier builds AppComponent with an ApplicationContextModule wrapping this
        // application, so context-bound bindings resolve to this instance.
        @Override public Object get() {
          return AppComponent.builder()
              .applicationContextModule(new ApplicationContextModule(GeneratedMyoApplication.this))
              .build();
        }
      });

  /**
   * The injected flag turns repeat calls into no-ops. The cast assumes the runtime object is a
   * MyoApplication.
   */
  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((MyoApplicationInjector) generatedComponent()).inject((MyoApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are already set when the rest
    // of onCreate runs.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
