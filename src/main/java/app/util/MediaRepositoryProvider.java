package app.util;

import de.elridor.data.local.prefs.AppPreferences;
import app.feed2.MediaUploadScheduler;
import app.remote.ApiHelper;

public abstract class MediaRepositoryProvider implements dagger.internal.Factory {

    /**
     * Static provider that passes its three dependencies to createMediaRepository and passes the
     * LogoutHelper through Preconditions.checkNotNullFromProvides.
     */
    public static LogoutHelper provide(ServiceFactory factory, AppPreferences appPreferences, ApiHelper apiHelper, MediaUploadScheduler jobQueue) {

        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createMediaRepository(appPreferences, apiHelper, jobQueue));
    }
}
