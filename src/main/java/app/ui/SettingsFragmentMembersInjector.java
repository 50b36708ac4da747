package app.ui;

import de.elridor.dashboard.fragment.settings.view.SettingsFragment;

import app.feature2.SettingsContract;

import dagger.MembersInjector;

public abstract class SettingsFragmentMembersInjector implements MembersInjector {
    public static void injectPresenter(SettingsFragment instance, SettingsContract presenter) {
        // Assigns the field directly, so presenter must stay non-private.
        instance.presenter = presenter;
    }
}
