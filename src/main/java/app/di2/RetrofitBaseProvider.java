package app.di2;

import de.elridor.data.local.prefs.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Uses the module's no-authenticator Retrofit variant with whichever OkHttpClient the graph
 * supplies.
 */
public abstract class RetrofitBaseProvider implements tb.b_2 {
  public static Retrofit provideRetrofitBase(NetworkModule instance, OkHttpClient client,
      com.google.gson.d_2 gson, AppPreferences appPreferences) {
    return (Retrofit) tb.d_2.e(instance.provideRetrofitWithoutAuthenticator(client, gson, appPreferences));
  }
}
