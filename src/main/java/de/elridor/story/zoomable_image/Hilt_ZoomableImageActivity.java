/*
 * Gives the zoomable image activity its own Hilt setup on top of AppCompatActivity. An
 * ActivityComponentManager, built on first use, supplies the component. A listener registered in
 * the constructor injects the ZoomableImageActivity subclass once. View models are created through
 * Hilt's activity factory, which wraps the default one.
 */
package de.elridor.story.zoomable_image;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import zoomableimageinjection.ZoomableImageActivityInjector;

abstract class Hilt_ZoomableImageActivity extends AppCompatActivity implements GeneratedComponentManager {
    // Should be set in createComponentManager and never modified after.
    private volatile ActivityComponentManager componentManager;

    /**
     * Lock held only while the first componentManager is being created.
     */
    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_ZoomableImageActivity() {
        registerContextListener();
    }

    // Injects this activity as soon as its context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Context-available listeners fire during onCreate, so injection is finished by
                // the time super.onCreate returns to the subclass.
                inject();
            }
        });
    }

    /**
     * Injects this activity's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ZoomableImageActivityInjector) generatedComponent())
                    .injectZoomableImageActivity((ZoomableImageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates injectable view models and hands every other request to the
        // default factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager()
     {
        // After creation the volatile read avoids locking; the repeated check inside the lock
        // stops two first callers from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock ) {
                if (componentManager == null) {
                    componentManager =
                            createComponentManager();
                }
            }
        }
        return componentManager;
    }


    /**
     * Creates the component manager.
     */
    protected ActivityComponentManager createComponentManager()
     {
        return new ActivityComponentManager(this);
    }
}
