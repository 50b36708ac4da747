package de.elridor.dashboard.view;

import android.content.Context;

import contextaware.OnContextAvailableListener;

import de.elridor.base.view.BaseUpdateActivity;

import app.home.injection.HomeScreenActivityInjector;
import app.util.preconditions.GeneratedComponentManager;
import app.util.preconditions.ObjectCasts;

public abstract class Hilt_HomeScreenActivity extends BaseUpdateActivity {
    private boolean injected = false;

    Hilt_HomeScreenActivity() {
        // Registered in the constructor, so injection waits for the context-available callback
        // rather than running during construction.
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
        // The flag makes repeated calls no-ops. The cast requires this instance to implement
        // GeneratedComponentManager.
        if(!injected) {
            injected = true;
            ((HomeScreenActivityInjector)((GeneratedComponentManager) ObjectCasts.identity(this)).generatedComponent()).injectHomeScreenActivity((HomeScreenActivity) ObjectCasts.identity(this));
        }
    }
}
