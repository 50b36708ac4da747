package app.di2;

import app.network.SessionInterceptor;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the SessionInterceptor built from app preferences by the module.
 */
public abstract class SettingsStoreProvider implements tb.b_2 {
  public static SessionInterceptor provideSettingsStore(NetworkModule instance,
      AppPreferences preferences) {
    return (SessionInterceptor) tb.d_2.e(instance.provideSessionInterceptor(preferences));
  }
}
