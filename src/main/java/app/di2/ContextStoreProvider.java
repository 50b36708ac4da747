package app.di2;

import android.content.Context;

import app.network.NetworkConnectivityInterceptor;

/**
 * Supplies the NetworkConnectivityInterceptor from the module's missing internet connection
 * factory.
 */
public abstract class ContextStoreProvider implements tb.b_2 {
  public static NetworkConnectivityInterceptor provideContextStore(NetworkModule instance,
      Context context) {
    return (NetworkConnectivityInterceptor) tb.d_2.e(instance.provideMissingInternetConnectionInterceptor(context));
  }
}
