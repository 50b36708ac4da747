/*
 * Builds the AuthenticationInterceptor by calling the given NetworkModule's
 * provideAuthenticationInterceptor with the preferences. Preconditions.checkNotNullFromProvides
 * throws a NullPointerException if that call returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.AuthenticationInterceptor;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the AuthenticationInterceptor built by the module's authentication interceptor factory.
 */
public abstract class AuthenticationInterceptorProvider implements Factory {
  public static AuthenticationInterceptor provideAuthenticationInterceptor(NetworkModule instance,
      AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationInterceptor(preferences));
  }
}
