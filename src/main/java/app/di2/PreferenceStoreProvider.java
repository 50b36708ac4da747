package app.di2;

import app.network.AuthRepository;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the AuthRepository built by the module's authentication interceptor factory.
 */
public abstract class PreferenceStoreProvider implements tb.b_2 {
  public static AuthRepository providePreferenceStore(NetworkModule instance,
      AppPreferences preferences) {
    return (AuthRepository) tb.d_2.e(instance.provideAuthenticationInterceptor(preferences));
  }
}
