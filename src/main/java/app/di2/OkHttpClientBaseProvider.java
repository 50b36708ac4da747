/*
 * Builds an OkHttpClient through NetworkModule.provideOkHttpClientWithoutAuthenticator from a
 * cache plus the connectivity, mutable-URL, authentication and session interceptors; no
 * TokenAuthenticator is passed. Preconditions.checkNotNullFromProvides throws NullPointerException
 * if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.AuthenticationInterceptor;
import app.network.MutableUrlInterceptor;
import app.network.NetworkConnectivityInterceptor;
import app.network.SessionInterceptor;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientBaseProvider implements Factory {
  /**
   * The parameter named authRepository holds the AuthenticationInterceptor.
   */
  public static OkHttpClient provideOkHttpClientBase(NetworkModule instance, Cache cache,
      NetworkConnectivityInterceptor interceptor, MutableUrlInterceptor mutableUrlInterceptor,
      AuthenticationInterceptor authRepository, SessionInterceptor sessionInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientWithoutAuthenticator(cache, interceptor, mutableUrlInterceptor, authRepository, sessionInterceptor));
  }
}
