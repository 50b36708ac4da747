/*
 * Builds the MutableUrlInterceptor from the given NetworkModule's provideMutableUrlInterceptor and
 * the preferences. A null result makes checkNotNullFromProvides throw a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.MutableUrlInterceptor;

import de.elridor.data.local.prefs.AppPreferences;

/**
 * Supplies the MutableUrlInterceptor built from app preferences by the module.
 */
public abstract class MutableUrlInterceptorProvider implements Factory {
  public static MutableUrlInterceptor provideMutableUrlInterceptor(NetworkModule instance,
      AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideMutableUrlInterceptor(preferences));
  }
}
