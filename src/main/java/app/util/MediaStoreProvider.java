package app.util;

import android.content.Context;

import de.elridor.data.db.MyoDatabase;
import de.elridor.data.local.prefs.AppPreferences;

public abstract class MediaStoreProvider implements dagger.internal.Factory {

    /**
     * Static provider that forwards the context, preferences, scheduler, database and file storage
     * to createMediaStore, then passes the ComplaintUploader through Preconditions.checkNotNullFromProvides.
     */
    public static ComplaintUploader provide(ServiceFactory factory, Context context, AppPreferences appPreferences, SchedulerProvider schedulerProvider,
                                         MyoDatabase myoRoom, FileStorage fileStorage) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(factory.createMediaStore(context, appPreferences, schedulerProvider, myoRoom, fileStorage));
    }
}
