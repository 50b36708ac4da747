/*
 * Lets dependency injection obtain an AnalyticsEventBuilder from preferences and a DeviceInfo
 * through ServiceFactory.createMediaPipeline, with a null result rejected before it reaches
 * dependents.
 */
package app.util;

import analytics.AnalyticsEventBuilder;
import de.elridor.data.local.prefs.AppPreferences;

public abstract class MediaPipelineProvider implements dagger.internal.Factory {

    /**
     * Static provider that passes the factory's AnalyticsEventBuilder through Preconditions.checkNotNullFromProvides.
     */
    public static AnalyticsEventBuilder provide(ServiceFactory factory, AppPreferences appPreferences, DeviceInfo deviceInfo) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createMediaPipeline(appPreferences, deviceInfo));
    }
}
