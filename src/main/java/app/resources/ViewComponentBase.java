package app.resources;

import app.firebase.injection.MyoFirebaseMessagingServiceInjector;
import app.notification.routing.NotificationRoutingEntry;

/**
 * It adds the messaging-service injector and the notification-routing entry to the shared
 * interfaces, and declares no members.
 */
public abstract class ViewComponentBase implements mb.d_2, sb.a_2, MyoFirebaseMessagingServiceInjector, NotificationRoutingEntry {

}
