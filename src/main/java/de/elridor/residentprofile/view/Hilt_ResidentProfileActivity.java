/*
 * Injects a ResidentProfileActivity as soon as its context is available: the constructor registers
 * a listener, and that listener calls inject(), which takes the injector from the activity's
 * component.
 */
package de.elridor.residentprofile.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;


public abstract class Hilt_ResidentProfileActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ResidentProfileActivity() {
        super();
        registerInjectionListener();
    }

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
        // The flag makes any later inject() call do nothing. The casts assume the concrete
        // activity is a ResidentProfileActivity whose hierarchy also provides the component.
        if (!injected) {
            injected = true;
            ((ResidentProfileActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectResidentProfileActivity(((ResidentProfileActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
