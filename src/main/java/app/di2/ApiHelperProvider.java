package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.remote.ApiHelper;
import app.remote.ApiRepository;

/**
 * Static factory that forwards to NetworkModule.provideApiHelper and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
public abstract class ApiHelperProvider implements Factory {
  public static ApiHelper provideApiHelper(NetworkModule instance, ApiRepository apiRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiHelper(apiRepository));
  }
}
