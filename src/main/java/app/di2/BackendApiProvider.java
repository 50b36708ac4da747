/*
 * Builds the BackendApi from a Retrofit through NetworkModule.provideApi; a null result throws
 * NullPointerException from Preconditions.checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.api.BackendApi;

import retrofit2.Retrofit;

public abstract class BackendApiProvider implements Factory {
  public static BackendApi provideBackendApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }
}
