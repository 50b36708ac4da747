package app.di2;

import de.elridor.data.local.prefs.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds Retrofit from the client, Gson and preferences given, via the module.
 */
public abstract class RetrofitProvider implements tb.b_2 {
  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client, com.google.gson.d_2 gson,
      AppPreferences appPreferences) {
    return (Retrofit) tb.d_2.e(instance.provideRetrofit(client, gson, appPreferences));
  }
}
