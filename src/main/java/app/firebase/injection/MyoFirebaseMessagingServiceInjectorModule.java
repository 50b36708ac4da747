/*
 * Copies an ApiHelper, an AppPreferences and a SchedulerProvider into the matching fields of a
 * MyoFirebaseMessagingService, one static setter per dependency, in the shape of a Dagger members
 * injector. The setters are independent, so their order does not matter. The service sees each
 * dependency only after its setter has run.
 */
package app.firebase.injection;

import app.remote.ApiHelper;

import app.util.SchedulerProvider;

import dagger.MembersInjector;

import de.elridor.data.local.prefs.AppPreferences;
import de.elridor.firebase.services.MyoFirebaseMessagingService;

public abstract class MyoFirebaseMessagingServiceInjectorModule
        implements MembersInjector {

    public static void injectTokenRepository(
            MyoFirebaseMessagingService instance, ApiHelper helper) {
        instance.apiHelper = helper;
    }

    public static void injectPrefs(
            MyoFirebaseMessagingService instance, AppPreferences preferenceHelper) {
        instance.preferenceHelper = preferenceHelper;
    }

    public static void injectNotifier(
            MyoFirebaseMessagingService instance, SchedulerProvider notifier) {
        instance.schedulerProvider = notifier;
    }
}
