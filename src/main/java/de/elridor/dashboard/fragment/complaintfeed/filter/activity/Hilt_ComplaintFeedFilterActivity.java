package de.elridor.dashboard.fragment.complaintfeed.filter.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's base for the complaint feed's filter activities, AppCompatActivities without injected
 * fields: it gives each the component its Hilt fragments and their view models come from.
 */
public abstract class Hilt_ComplaintFeedFilterActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;

    @Override
    public final synchronized Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
