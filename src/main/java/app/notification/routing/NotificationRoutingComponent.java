package app.notification.routing;

import de.elridor.utils.notifications.HeadsUpNotificationActionReceiver;

/**
 * Fills the injectable fields of the heads-up call notification's action receiver; the singleton
 * component implements it.
 */
public interface NotificationRoutingComponent {
    void injectHeadsUpNotificationActionReceiver(HeadsUpNotificationActionReceiver receiver);
}
