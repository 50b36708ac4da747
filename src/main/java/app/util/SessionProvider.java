/*
 * Lets dependency injection obtain a DocumentDownloader that ServiceFactory.createSession builds
 * from an AccountApi and AppPreferences, failing fast if that result is null.
 */
package app.util;

import app.api2.AccountApi;
import de.elridor.data.local.prefs.AppPreferences;

public abstract class SessionProvider implements dagger.internal.Factory {

    /**
     * Static provider that passes the factory's DocumentDownloader through Preconditions.checkNotNullFromProvides.
     */
    public static DocumentDownloader provide(ServiceFactory factory, AccountApi service, AppPreferences preferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createSession(service, preferences));
    }
}
