/*
 * Component entry that fills the injected fields of a SettingsFragment.
 */
package app.ui;

import de.elridor.dashboard.fragment.settings.view.SettingsFragment;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment instance);
}
