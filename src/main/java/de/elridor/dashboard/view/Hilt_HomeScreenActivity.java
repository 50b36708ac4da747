/*
 * Injects HomeScreenActivity through Hilt once its context becomes available, by registering a
 * listener in the constructor that calls inject().
 */
package de.elridor.dashboard.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseUpdateActivity;

import app.home.injection.HomeScreenActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeScreenActivity extends BaseUpdateActivity {
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before any lifecycle callback, so
     * it is ready when the activity first gets a context.
     */
    Hilt_HomeScreenActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public void onContextAvailable(Context c) {
                    inject();
                }
            });
    }
    @Override
    protected void inject(){
        // The flag makes repeat calls, from the listener or elsewhere, do nothing after the first;
        // the component taken from this activity must implement HomeScreenActivityInjector.
        if(!injected) {
            injected = true;
            ((HomeScreenActivityInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeScreenActivity((HomeScreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
