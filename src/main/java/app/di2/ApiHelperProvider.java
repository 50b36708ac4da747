package app.di2;

import app.remote.ApiHelper;
import app.remote.ApiRepository;

/**
 * Static factory that forwards to NetworkModule.provideApiHelper and passes the result through
 * tb.d_2.e.
 */
public abstract class ApiHelperProvider implements tb.b_2 {
  public static ApiHelper provideApiHelper(NetworkModule instance, ApiRepository apiRepository) {
    return (ApiHelper) tb.d_2.e(instance.provideApiHelper(apiRepository));
  }
}
