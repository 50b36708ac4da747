package notificationsdi;

import de.elridor.notifications.fragment.NotificationFragment;

/**
 * Injects NotificationFragment's fields; the fragment component implements it.
 */
public interface NotificationFragment_GeneratedInjector {
    void injectNotificationFragment(NotificationFragment fragment);
}
