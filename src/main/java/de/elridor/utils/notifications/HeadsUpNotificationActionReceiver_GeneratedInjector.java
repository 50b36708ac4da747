package de.elridor.utils.notifications;

/**
 * What the singleton component offers to inject HeadsUpNotificationActionReceiver (Hilt's
 * generated injector for the receiver).
 */
public interface HeadsUpNotificationActionReceiver_GeneratedInjector {
  void injectHeadsUpNotificationActionReceiver(HeadsUpNotificationActionReceiver receiver);
}
