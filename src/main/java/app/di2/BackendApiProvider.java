package app.di2;

import app.api.BackendApi;

import xr.t_2;

/**
 * Creates the BackendApi from whichever Retrofit instance the graph passes in.
 */
public abstract class BackendApiProvider implements tb.b_2 {
  public static BackendApi provideBackendApi(NetworkModule instance, t_2 retrofit) {
    return (BackendApi) tb.d_2.e(instance.provideApi(retrofit));
  }
}
