package notificationinjection;

import de.elridor.utils.notifications.HeadsUpNotificationService;

/**
 * Fills the injectable fields of the given HeadsUpNotificationService; the service component
 * implements it.
 */
public interface HeadsUpNotificationServiceComponent {
    void inject(HeadsUpNotificationService service);
}
