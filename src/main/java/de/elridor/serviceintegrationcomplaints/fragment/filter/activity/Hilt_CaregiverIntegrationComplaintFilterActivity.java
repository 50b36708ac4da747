/*
 * Injects the CaregiverIntegrationComplaintFilterActivity subclass as soon as its context is
 * ready. The listener registered in the constructor calls inject, which reaches the component
 * through a GeneratedComponentManager cast and passes the activity to the matching injector.
 */
package de.elridor.serviceintegrationcomplaints.fragment.filter.activity;

import android.content.Context;

import complaintfilteractivityinjection.CaregiverIntegrationComplaintFilterActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CaregiverIntegrationComplaintFilterActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_CaregiverIntegrationComplaintFilterActivity() {
        registerInjectionListener();
    }

    // Injects this activity as soon as its context is available.
    private void registerInjectionListener() {
        // The listener fires during onCreate, before the subclass's code that follows
        // super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects this activity's dependencies once.
     */
    @Override
    protected void inject() {
        // The guard means only the first call injects; any later call, from the listener or
        // elsewhere, does nothing.
        if (!injected) {
            injected = true;
            ((CaregiverIntegrationComplaintFilterActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCaregiverIntegrationComplaintFilterActivity(
                             (CaregiverIntegrationComplaintFilterActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
