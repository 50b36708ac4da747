package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.api.MyoApiService;

import retrofit2.Retrofit;

/**
 * Creates the MyoApiService (the forgot-password API) from whichever Retrofit instance the graph passes in.
 */
public abstract class ForgotPasswordApiProvider implements Factory {
  public static MyoApiService provideForgotPasswordApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgotPasswordApi(retrofit));
  }
}
