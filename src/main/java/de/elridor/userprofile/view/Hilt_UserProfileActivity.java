/*
 * Injects UserProfileActivity through UserProfileActivityComponent. A context-available listener
 * registered in the constructor calls inject() when ComponentActivity signals its context is ready
 * during onCreate.
 */
package de.elridor.userprofile.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import userprofile.UserProfileActivityComponent;

public abstract class Hilt_UserProfileActivity extends BaseActivity {
    private boolean injected31 = false;

    Hilt_UserProfileActivity() {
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
        // The flag is set before injecting, so repeat calls do nothing. The cast requires this
        // object to implement GeneratedComponentManager.
        if (!injected31) {
            injected31 = true;
            ((UserProfileActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((UserProfileActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
