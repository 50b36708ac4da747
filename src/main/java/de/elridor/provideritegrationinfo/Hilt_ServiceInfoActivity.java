/*
 * Performs Hilt member injection for an activity. The constructor registers an
 * OnContextAvailableListener, and when the activity's context becomes available, inject hands the
 * activity to the ServiceInfoInjector taken from its generated component. The injected flag keeps
 * this to one pass, however many times inject is called.
 */
package de.elridor.provideritegrationinfo;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import serviceinfoinjection.ServiceInfoInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ServiceInfoActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * Package-private constructor, so subclasses must live in this package. The listener is
     * registered here so that it is in place before the context becomes available.
     */
    Hilt_ServiceInfoActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set first. Both casts assume the runtime object is a GeneratedComponentManager and a
            // ServiceInfoActivity, and a mismatch throws ClassCastException here.
            injected = true;
            ((ServiceInfoInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectServiceInfoActivity(
                    (ServiceInfoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
