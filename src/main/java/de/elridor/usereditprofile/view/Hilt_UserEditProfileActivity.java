package de.elridor.usereditprofile.view;

import android.content.Context;

import contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import app.util.preconditions.GeneratedComponentManager;
import app.util.preconditions.ObjectCasts;

import usereditprofile.UserEditProfileActivityComponent;

public abstract class Hilt_UserEditProfileActivity extends BaseActivity {
    private boolean injected30 = false;

    Hilt_UserEditProfileActivity() {
        super();
        // Registered in the constructor so inject() runs as soon as the activity's context is
        // available.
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
        // Only the first call injects; repeated listener callbacks change nothing.
        if (!injected30) {
            injected30 = true;
            ((UserEditProfileActivityComponent) ((GeneratedComponentManager) ObjectCasts.identity(this)).generatedComponent()).inject(((UserEditProfileActivity) ObjectCasts.identity(this)));
        }
    }
}
