/*
 * Injects a StoryCreateActivity through StoryCreateActivityInjector once the activity's context
 * becomes available. It does this with a listener that the constructor registers, and the injected
 * flag makes any later calls to inject do nothing.
 */
package de.elridor.storycreate.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import storycreateinjector.StoryCreateActivityInjector;

public abstract class Hilt_StoryCreateActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_StoryCreateActivity() {
        // Registering in the constructor puts the listener in place before the activity receives
        // its context.
        this.registerInjectionListener();
    }

    private void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StoryCreateActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // The runtime object must implement GeneratedComponentManager, which this class does
            // not declare, or this cast fails.
            this.injected = true;
            ((StoryCreateActivityInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((StoryCreateActivity)UnsafeCasts.unsafeCast(this));
        }

    }
}
