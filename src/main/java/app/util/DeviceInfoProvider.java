/*
 * Gives dependency injection a static way to obtain a DeviceInfo built by ServiceFactory from a
 * context and AppPreferences, rejecting a null result instead of handing it on.
 */
package app.util;

import android.content.Context;

import de.elridor.data.local.prefs.AppPreferences;

public abstract class DeviceInfoProvider implements dagger.internal.Factory {
    /**
     * Static provider that passes the factory's DeviceInfo through Preconditions.checkNotNullFromProvides.
     */
    public static DeviceInfo provide(ServiceFactory factory, Context context, AppPreferences appPreferences) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createDeviceInfo(context, appPreferences));
    }
}
