package app.ui;

import de.elridor.dashboard.fragment.settings.view.SettingsFragment;

import app.feature2.FeatureState;

import dagger.MembersInjector;

public abstract class SettingsFragmentMembersInjector implements MembersInjector {
    public static void injectFeatureState(SettingsFragment instance, FeatureState state) {
        // Assigns the field directly, so presenter must stay non-private.
        instance.presenter = state;
    }
}
