/*
 * Base activity that performs Hilt field injection for ForgotPasswordActivity. The constructor
 * registers a context-available listener, so injection runs before the activity uses any injected
 * field; inject asks the activity's component for its injector and passes the activity to it.
 */
package de.elridor.password;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import de.elridor.base.view.BaseActivity;

import passworddi.ForgotPasswordActivity_GeneratedInjector;

public abstract class Hilt_ForgotPasswordActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ForgotPasswordActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ForgotPasswordActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag limits injection to one run, even if inject is called again after the listener
        // has fired.
        if (!this.injected) {
            this.injected = true;
            ((ForgotPasswordActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectForgotPasswordActivity((ForgotPasswordActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
