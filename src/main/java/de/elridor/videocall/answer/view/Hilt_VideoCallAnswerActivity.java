/*
 * Injects an activity's dependencies through a listener registered in its constructor, which calls
 * inject once the activity's context becomes available.
 */
package de.elridor.videocall.answer.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import answeractivityinjection.VideoCallAnswerActivityComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VideoCallAnswerActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_VideoCallAnswerActivity() {
        // Registered in the constructor so the listener is in place before the context-available
        // callback fires during creation.
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_VideoCallAnswerActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes repeated callbacks or direct calls from the base class inject only once.
        if (!this.injected) {
            this.injected = true;
            // The explicit cast throws ClassCastException unless the runtime object implements
            // GeneratedComponentManager, which this class does not declare itself.
            Object generatedComponent = ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            VideoCallAnswerActivityComponent videoCallAnswerActivityComponent = (VideoCallAnswerActivityComponent)generatedComponent;
            videoCallAnswerActivityComponent.injectVideoCallAnswerActivity(((VideoCallAnswerActivity) UnsafeCasts.unsafeCast(this)));
        }

    }
}
