package de.elridor.integrationcomplaintcreate;

import android.content.Context;

import complaintcreateinjection.IntegrationComplaintCreateActivityInjector;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only IntegrationComplaintCreateActivity should extend this, since inject() casts to that type. The
 * constructor is package-private, so subclasses must live in this package.
 */
public abstract class Hilt_IntegrationComplaintCreateActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_IntegrationComplaintCreateActivity() {
        registerInjectionListener();
    }

    // Injects this activity as soon as its context is available.
    private void registerInjectionListener() {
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
        if (!injected) {
            // Set before the injector call, so a repeated context callback, or a retry after the
            // call throws, never injects twice.
            injected = true;
            ((IntegrationComplaintCreateActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectIntegrationComplaintCreateActivity(
                             (IntegrationComplaintCreateActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
