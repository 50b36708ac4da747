package de.elridor.serviceintegrationcomplaints.fragment.filter.activity;

import android.content.Context;

import complaintfilteractivityinjection.CaregiverIntegrationComplaintFilterActivityInjector;

import d.b_2;

import de.elridor.base.view.BaseActivity;

import app.util.preconditions.c_2;
import app.util.preconditions.e_2;

/**
 * Only CaregiverIntegrationComplaintFilterActivity should extend this, since inject() casts to
 * that type. The package-private constructor keeps subclasses in this package.
 */
public abstract class Hilt_CaregiverIntegrationComplaintFilterActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_CaregiverIntegrationComplaintFilterActivity() {
        registerInjectionListener();
    }

    // Injects this activity as soon as its context is available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(Context context) {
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
            // Set before the injector call, so repeated context callbacks, or a retry after the
            // call throws, never inject a second time.
            injected = true;
            ((CaregiverIntegrationComplaintFilterActivityInjector) ((c_2) e_2.a(this)).r()).injectCaregiverIntegrationComplaintFilterActivity(
                             (CaregiverIntegrationComplaintFilterActivity) e_2.a(this));
        }
    }
}
