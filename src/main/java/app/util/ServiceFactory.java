/*
 * Builds the app's service objects from their dependencies, and the Provider classes' static
 * provide methods call these package-private methods. Method names do not always match what they
 * build: createSession makes a DocumentDownloader, createMediaPipeline an AnalyticsEventBuilder,
 * createUploadQueue a SessionDependencies, createMediaRepository a LogoutHelper, createMediaStore
 * a ComplaintUploader and createThumbnailStorage a ThumbnailGenerator.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsEventBuilder;
import io.tus.android.client.TusPreferencesURLStore;
import app.api2.AccountApi;
import de.elridor.data.db.MyoDatabase;
import de.elridor.data.local.prefs.AppPreferences;
import app.feed2.MediaUploadScheduler;
import app.remote.ApiHelper;

/**
 * Each method is a plain constructor call, so every call returns a new object. The Provider
 * classes pass these results through Preconditions.checkNotNullFromProvides.
 */
public class ServiceFactory {

    /**
     * Each DeviceInfo is a new object, yet all of them share one static id, so repeated calls give
     * the same UUID.
     */
    DeviceInfo createDeviceInfo(Context context, AppPreferences preferences) {
        return new DeviceInfo(context, preferences);
    }

    DocumentDownloader createSession(AccountApi service, AppPreferences preferences) {
        return new DocumentDownloader(service, preferences);
    }

    AnalyticsEventBuilder createMediaPipeline(AppPreferences preferences, DeviceInfo deviceInfo) {
        return new AnalyticsEventBuilder(preferences, deviceInfo);
    }

    /**
     * Arguments are passed straight through in the order received, so callers must keep the
     * scheduler, API helper, job queue and database in this order.
     */
    SessionDependencies createUploadQueue(AppPreferences preferences, SchedulerProvider schedulerProvider, ApiHelper apiHelper,
                                          MediaUploadScheduler jobQueue, MyoDatabase myoRoom) {
        return new SessionDependencies(preferences, schedulerProvider, apiHelper, jobQueue, myoRoom);
    }

    LogoutHelper createMediaRepository(AppPreferences preferences, ApiHelper apiHelper, MediaUploadScheduler jobQueue) {
        return new LogoutHelper(preferences, apiHelper, jobQueue);
    }

    ComplaintUploader createMediaStore(Context context, AppPreferences preferences, SchedulerProvider schedulerProvider, MyoDatabase myoRoom, FileStorage fileStorage) {
        return new ComplaintUploader(context, preferences, schedulerProvider, myoRoom, fileStorage);
    }

    /**
     * A FileStorage holds only its context and preferences, so separate instances resolve to the
     * same folders.
     */
    FileStorage createFileStorage(Context context, AppPreferences preferences) {
        return new FileStorage(context, preferences);
    }

    ThumbnailGenerator createThumbnailStorage(FileStorage fileStorage) {
        return new ThumbnailGenerator(fileStorage);
    }

    TusPreferencesURLStore createTusStore(Context context) {
        // Tus upload URLs are kept in a SharedPreferences file named tus, and MODE_PRIVATE limits
        // it to this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tus", Context.MODE_PRIVATE);
        return new TusPreferencesURLStore(sharedPreferences);
    }
}
