/*
 * Gives an activity Hilt support through three pieces: a component manager built on first use, a
 * default ViewModel factory wrapped by Hilt, and a one-time injection through
 * BaseActivityComponent once a context is available. generatedComponent delegates to that manager,
 * so injection and any later component lookup share a single instance.
 */
package de.elridor.base.view;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.state.BaseActivityComponent;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager {

    Hilt_BaseActivity() {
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
     * Subclasses may override this method; the flag keeps injection to one pass even when several
     * listeners call it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseActivityComponent) generatedComponent()).inject((BaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The platform's default factory is handed to Hilt's wrapper, which builds on it.
        return DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
    }

    /**
     * Marked volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
