/*
 * Creates a Retrofit through NetworkModule.provideRetrofit from the given OkHttpClient, Gson and
 * AppPreferences. It throws NullPointerException if the module returns null.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elridor.data.local.prefs.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements Factory {
  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient client, Gson gson,
      AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, gson, appPreferences));
  }
}
