package de.elridor.serviceproviderintegrationpicker;

import android.content.Context;

import d.b_2;

import de.elridor.base.view.BaseActivity;

import pickeractivityinjection.ServiceIntegrationPickerActivityInjector;

import app.util.preconditions.c_2;
import app.util.preconditions.e_2;

/**
 * Only ServiceIntegrationPickerActivity should extend this, since inject() casts to that type. The
 * constructor is package-private, so subclasses stay in this package.
 */
public abstract class Hilt_ServiceIntegrationPickerActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ServiceIntegrationPickerActivity() {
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
            // Set before the injector call, so a repeated context callback, or a retry after the
            // call throws, never injects twice.
            injected = true;
            ((ServiceIntegrationPickerActivityInjector) ((c_2) e_2.a(this)).r())
                .injectServiceIntegrationPickerActivity((ServiceIntegrationPickerActivity) e_2.a(this));
        }
    }
}
