/*
 * Injects an activity's dependencies once its context is available, using a listener added in the
 * constructor that calls inject.
 */
package de.elridor.videocall.popuplist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import videocall.injection.StartVideoCallPopupInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartVideoCallPopupActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_StartVideoCallPopupActivity() {
        // Added at construction so the listener exists before the context-available event is
        // delivered during creation.
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StartVideoCallPopupActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Guard flag so that injection runs a single time per instance, whoever calls inject.
        if (!this.injected) {
            this.injected = true;
            // The cast to GeneratedComponentManager is not declared by this class and throws
            // ClassCastException if the runtime object lacks it.
            Object generatedComponent = ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            StartVideoCallPopupInjector startVideoCallPopupInjector = (StartVideoCallPopupInjector)generatedComponent;
            startVideoCallPopupInjector.injectStartVideoCallPopup(((StartVideoCallPopupActivity) UnsafeCasts.unsafeCast(this)));
        }

    }
}
