/*
 * Static setters that each store one dependency in its field on a MyoApplication instance. They
 * write the field directly without null checks, so a null argument is stored as given.
 */
package app.resources;

import analytics.AnalyticsEventSender;
import app.util.ComplaintUploader;
import de.elridor.MyoApplication;
import de.elridor.data.local.prefs.AppPreferences;
import dagger.MembersInjector;

public abstract class MyoApplicationFieldInjector implements MembersInjector {
  /**
   * Field names differ from the argument types: events receives the analytics sender, and
   * mediaCleanup receives the complaint uploader.
   */
  public static void injectEvents(MyoApplication instance, AnalyticsEventSender analyticsEventSender) {
    instance.events = analyticsEventSender;
  }

  public static void injectMediaCleanup(MyoApplication instance, ComplaintUploader complaintUploader) {
    instance.mediaCleanup = complaintUploader;
  }

  public static void injectPreferenceHelper(MyoApplication instance, AppPreferences appPreferences) {
    instance.preferenceHelper = appPreferences;
  }

  public static void injectWorkerFactory(MyoApplication instance, androidx.hilt.work.HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
