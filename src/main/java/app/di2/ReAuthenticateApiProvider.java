/*
 * Obtains the MobileApiService from NetworkModule.provideReAuthenticateApi using whichever
 * Retrofit the caller supplies. It throws NullPointerException if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.api.MobileApiService;

import retrofit2.Retrofit;

/**
 * Supplies the MobileApiService that TokenAuthenticatorProvider passes to the re-authenticator.
 */
public abstract class ReAuthenticateApiProvider implements Factory {
  public static MobileApiService provideReAuthenticateApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideReAuthenticateApi(retrofit));
  }
}
