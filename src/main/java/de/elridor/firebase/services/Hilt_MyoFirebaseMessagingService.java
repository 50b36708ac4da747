/*
 * Injects dependencies into the messaging service when it is created, before the base service's
 * own onCreate runs. The component manager is built lazily and only once, and injectIfNecessary
 * casts the component it returns to the service injector interface and passes this instance to it.
 */
package de.elridor.firebase.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.firebase.injection.MyoFirebaseMessagingServiceInjector;

public abstract class Hilt_MyoFirebaseMessagingService
  extends FirebaseMessagingService implements GeneratedComponentManager<Object>
{
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MyoFirebaseMessagingService() {
  }

  public void onCreate() {
    // Injection comes before super.onCreate, so injected members are already set when the base
    // onCreate runs.
    injectIfNecessary();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Returns the {@link ServiceComponentManager} for this {@link Service}. */
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the field is set, and the
    // locked recheck stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before the call, so any repeat call does nothing.
      injected = true;
      ((MyoFirebaseMessagingServiceInjector) generatedComponent())
          .injectMyoFirebaseMessagingService(UnsafeCasts.<MyoFirebaseMessagingService>unsafeCast(this));
    }
  }
}
