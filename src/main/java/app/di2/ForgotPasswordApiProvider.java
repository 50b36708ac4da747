package app.di2;

import app.api.ForgotPasswordApi;

import retrofit2.Retrofit;

/**
 * Creates the ForgotPasswordApi from whichever Retrofit instance the graph passes in.
 */
public abstract class ForgotPasswordApiProvider implements tb.b_2 {
  public static ForgotPasswordApi provideForgotPasswordApi(NetworkModule instance, Retrofit retrofit) {
    return (ForgotPasswordApi) tb.d_2.e(instance.provideForgotPasswordApi(retrofit));
  }
}
