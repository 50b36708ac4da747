/*
 * Builds an OkHttpClient through NetworkModule.provideOkHttpClient from the same cache and four
 * interceptors as the base provider, plus a TokenAuthenticator. A null result from the module
 * fails fast with NullPointerException from Preconditions.checkNotNullFromProvides.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.AuthenticationInterceptor;
import app.network.MutableUrlInterceptor;
import app.network.NetworkConnectivityInterceptor;
import app.network.SessionInterceptor;
import app.network.TokenAuthenticator;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements Factory {
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Cache cache,
      NetworkConnectivityInterceptor interceptor, MutableUrlInterceptor mutableUrlInterceptor,
      AuthenticationInterceptor authRepository, SessionInterceptor sessionInterceptor,
      TokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, interceptor, mutableUrlInterceptor, authRepository, sessionInterceptor, authenticator));
  }
}
