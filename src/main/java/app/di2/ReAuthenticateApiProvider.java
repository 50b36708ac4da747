package app.di2;

import app.api.MobileApiService;

import retrofit2.Retrofit;

/**
 * Supplies the MobileApiService that ContextPrefsStoreProvider passes to the re-authenticator.
 */
public abstract class ReAuthenticateApiProvider implements tb.b_2 {
  public static MobileApiService provideReAuthenticateApi(NetworkModule instance, Retrofit retrofit) {
    return (MobileApiService) tb.d_2.e(instance.provideReAuthenticateApi(retrofit));
  }
}
