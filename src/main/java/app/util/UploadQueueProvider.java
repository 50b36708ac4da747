/*
 * Lets dependency injection obtain a SessionDependencies built from preferences, a scheduler
 * provider, an API helper, an upload scheduler and the database. The class is abstract and has no
 * instance members, so only its single static provide method does any work, delegating
 * construction to ServiceFactory.
 */
package app.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.elridor.data.db.MyoDatabase;
import de.elridor.data.local.prefs.AppPreferences;
import app.feed2.MediaUploadScheduler;
import app.remote.ApiHelper;

public abstract class UploadQueueProvider implements Factory {

    /**
     * Passes all five dependencies, in the same order, to ServiceFactory.createUploadQueue and
     * passes the result through Preconditions.checkNotNullFromProvides.
     */
    public static SessionDependencies provide(ServiceFactory factory, AppPreferences appPreferences, SchedulerProvider schedulerProvider,
                                              ApiHelper apiHelper, MediaUploadScheduler jobQueue, MyoDatabase myoRoom) {

        return Preconditions.checkNotNullFromProvides(factory.createUploadQueue(appPreferences, schedulerProvider, apiHelper, jobQueue, myoRoom));
    }
}
