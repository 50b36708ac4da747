/*
 * Injects a service's dependencies when it is created. onCreate calls inject, which builds a
 * component manager on first use, takes the generated component from it and has that component
 * fill the fields of the concrete HeadsUpNotificationService.
 */
package de.elridor.utils.notifications;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import notificationinjection.HeadsUpNotificationServiceComponent;

public abstract class HiltHeadsUpNotificationService extends Service implements GeneratedComponentManager {
    /**
     * Volatile so that a manager published by one thread inside the lock is seen fully built by
     * threads that read it without the lock.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltHeadsUpNotificationService() {}

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test keeps two racing threads from both creating one.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            HeadsUpNotificationServiceComponent headsUpNotificationServiceComponent = ((HeadsUpNotificationServiceComponent) generatedComponent());
            headsUpNotificationServiceComponent.inject(
                    (HeadsUpNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are already set when any later
        // creation code runs.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
