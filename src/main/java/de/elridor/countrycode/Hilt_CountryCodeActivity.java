/*
 * Runs a one-time injection step for CountryCodeActivity once the activity has a context: it takes
 * this object's component, casts it to CountryCodeListener and passes the activity to
 * onCountryCodeSelected.
 */
package de.elridor.countrycode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.countrycode.CountryCodeListener;
import de.elridor.base.view.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CountryCodeActivity extends BaseActivity {

    Hilt_CountryCodeActivity() {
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

    private boolean injected = false;

    /**
     * Overrides BaseActivity's inject, so calls from this object reach this version; the flag
     * turns repeat calls into no-ops.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CountryCodeListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onCountryCodeSelected((CountryCodeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
