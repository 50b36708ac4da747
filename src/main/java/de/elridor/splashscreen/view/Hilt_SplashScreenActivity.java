/*
 * Injects the SplashScreenActivity subclass once its context is available. It reaches the
 * component through a GeneratedComponentManager cast and calls the splash-screen injector.
 */
package de.elridor.splashscreen.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import splashscreeninjection.SplashScreenActivityInjector;

public abstract class Hilt_SplashScreenActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SplashScreenActivity() {
        registerInjectionListener();
    }

    // Injects this activity as soon as its context is available.
    private void registerInjectionListener() {
        // Fires during onCreate, before the subclass's code after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects this activity's dependencies once.
     */
    @Override
    protected void inject() {
        // Only the first call injects; the flag turns every later call into a no-op.
        if (!injected) {
            injected = true;
            ((SplashScreenActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashScreenActivity(
                             (SplashScreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
