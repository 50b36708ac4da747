/*
 * Hands Dagger the token authenticator that the network module builds from the context,
 * preferences and API service.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.api.MobileApiService;
import app.network.TokenAuthenticator;

import de.elridor.data.local.prefs.AppPreferences;

public abstract class TokenAuthenticatorProvider implements Factory {
  public static TokenAuthenticator provideTokenAuthenticator(NetworkModule instance, Context context,
      AppPreferences preferences, MobileApiService apiService) {
    // Dagger's check throws on a null result, so no null authenticator enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideReAuthenticator(context, preferences, apiService));
  }
}
