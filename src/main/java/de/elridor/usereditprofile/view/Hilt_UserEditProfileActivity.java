/*
 * Injects UserEditProfileActivity through UserEditProfileActivityComponent. The constructor
 * registers a context-available listener, so inject() runs when ComponentActivity reports its
 * context ready during onCreate.
 */
package de.elridor.usereditprofile.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import usereditprofile.UserEditProfileActivityComponent;

public abstract class Hilt_UserEditProfileActivity extends BaseActivity {
    private boolean injected30 = false;

    Hilt_UserEditProfileActivity() {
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
        // The flag is set first, so later calls of this override do nothing. The cast requires
        // this object to implement GeneratedComponentManager.
        if (!injected30) {
            injected30 = true;
            ((UserEditProfileActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((UserEditProfileActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
