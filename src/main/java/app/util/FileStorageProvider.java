/*
 * Gives dependency injection a static way to obtain a FileStorage built by ServiceFactory from a
 * context and AppPreferences, so a null result fails at once.
 */
package app.util;

import android.content.Context;

import de.elridor.data.local.prefs.AppPreferences;

public abstract class FileStorageProvider implements dagger.internal.Factory {

    /**
     * Static provider that passes the factory's FileStorage through Preconditions.checkNotNullFromProvides.
     */
    public static FileStorage provide(ServiceFactory factory, Context context, AppPreferences appPreferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createFileStorage(context, appPreferences));
    }
}
