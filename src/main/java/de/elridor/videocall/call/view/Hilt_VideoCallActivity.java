/*
 * Injects an activity's dependencies from a listener that the constructor registers and that calls
 * inject when the activity's context becomes available.
 */
package de.elridor.videocall.call.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import callactivityinjection.VideoCallActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoCallActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_VideoCallActivity() {
        // Registering here, before creation starts, means the context-available callback cannot be
        // missed.
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VideoCallActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Once the flag is set, further calls from the listener or the base class do nothing.
        if (!this.injected) {
            this.injected = true;
            // This class does not implement GeneratedComponentManager, so the cast only succeeds
            // if the concrete runtime object does; otherwise ClassCastException is thrown.
            Object generatedComponent = ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            VideoCallActivityComponent videoCallActivityComponent = (VideoCallActivityComponent)generatedComponent;
            videoCallActivityComponent.injectVideoCallActivity(((VideoCallActivity) UnsafeCasts.unsafeCast(this)));
        }

    }
}
