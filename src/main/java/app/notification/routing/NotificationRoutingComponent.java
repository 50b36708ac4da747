package app.notification.routing;

import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver;
import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver_GeneratedInjector;

/**
 * Fills the injectable fields of the heads-up call notification's action receiver; the singleton
 * component implements it. It is the injector the receiver's Hilt base casts to.
 */
public interface NotificationRoutingComponent extends HeadsUpNotificationActionReceiver_GeneratedInjector {
    void injectHeadsUpNotificationActionReceiver(HeadsUpNotificationActionReceiver receiver);
}
