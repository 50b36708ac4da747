/*
 * Writes an AppPreferences and a UserSettingsPresenter into a HomeScreenActivity's preferences and
 * presenter fields, one static method per field, as Dagger members injectors do. Each field is set
 * only after its own method has run.
 */
package app.home.injection;

import dagger.MembersInjector;

import de.elridor.dashboard.view.HomeScreenActivity;
import de.elridor.data.local.prefs.AppPreferences;

import user.settings.UserSettingsPresenter;

public abstract class HomeScreenActivityInjectorModule
        implements MembersInjector {

    public static void injectPrefs(
            HomeScreenActivity instance, AppPreferences prefs) {
        instance.preferences = prefs;
    }

    public static void injectRouter(
            HomeScreenActivity instance, UserSettingsPresenter userSettingsRouter) {
        instance.presenter = userSettingsRouter;
    }
}
