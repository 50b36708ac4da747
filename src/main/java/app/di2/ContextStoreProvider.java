package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.network.NetworkConnectivityInterceptor;

/**
 * Supplies the NetworkConnectivityInterceptor from the module's missing internet connection
 * factory.
 */
public abstract class ContextStoreProvider implements Factory {
  public static NetworkConnectivityInterceptor provideContextStore(NetworkModule instance,
      Context context) {
    return (NetworkConnectivityInterceptor) Preconditions.checkNotNullFromProvides(instance.provideMissingInternetConnectionInterceptor(context));
  }
}
