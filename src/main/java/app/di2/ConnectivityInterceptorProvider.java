/*
 * Builds the NetworkConnectivityInterceptor by calling the given NetworkModule's
 * provideMissingInternetConnectionInterceptor with the Context. checkNotNullFromProvides throws a
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.network.NetworkConnectivityInterceptor;

/**
 * Supplies the NetworkConnectivityInterceptor from the module's missing internet connection
 * factory.
 */
public abstract class ConnectivityInterceptorProvider implements Factory {
  public static NetworkConnectivityInterceptor provideConnectivityInterceptor(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMissingInternetConnectionInterceptor(context));
  }
}
