/*
 * Injects AudioRecordingActivity's fields through RecordingComponent once the activity has a
 * context, which happens during super.onCreate and therefore before the subclass uses its
 * presenter or storage.
 */
package de.elridor.audiorecording.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import de.elridor.base.view.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import recording.RecordingComponent;

abstract class HiltAudioRecordingActivity extends BaseActivity {

    HiltAudioRecordingActivity() {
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
     * Overrides BaseActivity's inject, so any call to inject on this object, including one from a
     * superclass listener, goes to the recording component; the flag turns every call after the
     * first into a no-op.
     */
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RecordingComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AudioRecordingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
