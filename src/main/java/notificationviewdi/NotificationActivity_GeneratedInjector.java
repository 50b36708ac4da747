package notificationviewdi;

import de.elridor.notifications.view.NotificationActivity;

/**
 * Injects NotificationActivity's fields; the activity component implements it.
 */
public interface NotificationActivity_GeneratedInjector {
    void injectNotificationActivity(NotificationActivity activity);
}
