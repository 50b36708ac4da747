/*
 * Delegates to the given NetworkModule's provideSessionInterceptor with the preferences.
 * checkNotNullFromProvides turns a null result into a NullPointerException rather than returning
 * it.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.SessionInterceptor;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the SessionInterceptor built from app preferences by the module.
 */
public abstract class SessionInterceptorProvider implements Factory {
  public static SessionInterceptor provideSessionInterceptor(NetworkModule instance,
      AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInterceptor(preferences));
  }
}
