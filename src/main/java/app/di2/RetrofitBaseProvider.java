/*
 * Creates a Retrofit through NetworkModule.provideRetrofitWithoutAuthenticator from the given
 * client, Gson and AppPreferences. A null result throws NullPointerException via
 * Preconditions.checkNotNullFromProvides.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elridor.data.local.prefs.AppPreferences;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitBaseProvider implements Factory {
  public static Retrofit provideRetrofitBase(NetworkModule instance, OkHttpClient client,
      Gson gson, AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitWithoutAuthenticator(client, gson, appPreferences));
  }
}
