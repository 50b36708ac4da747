package app.resources;

import app.firebase.injection.MyoFirebaseMessagingServiceInjector;
import app.notification.routing.NotificationRoutingEntry;

/**
 * It adds the messaging-service injector and the notification-routing entry to the shared
 * interfaces, and declares no members.
 */
public abstract class ViewComponentBase implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, MyoFirebaseMessagingServiceInjector, NotificationRoutingEntry {

}
