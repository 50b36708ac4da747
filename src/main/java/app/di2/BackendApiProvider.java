package app.di2;

import app.api.BackendApi;

import retrofit2.Retrofit;

/**
 * Creates the BackendApi from whichever Retrofit instance the graph passes in.
 */
public abstract class BackendApiProvider implements tb.b_2 {
  public static BackendApi provideBackendApi(NetworkModule instance, Retrofit retrofit) {
    return (BackendApi) tb.d_2.e(instance.provideApi(retrofit));
  }
}
