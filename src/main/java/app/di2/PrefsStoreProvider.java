package app.di2;

import app.network.MutableUrlInterceptor;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the MutableUrlInterceptor built from app preferences by the module.
 */
public abstract class PrefsStoreProvider implements tb.b_2 {
  public static MutableUrlInterceptor provideDataStore(NetworkModule instance,
      AppPreferences preferences) {
    return (MutableUrlInterceptor) tb.d_2.e(instance.provideMutableUrlInterceptor(preferences));
  }
}
