package app.timeline;

import app.notification.model.NotificationItem;

import de.elridor.networking.models.NotificationTimelineJson;

/**
 * Converts a NotificationTimelineJson (API model) to a NotificationItem.
 */
public interface NotificationTimelineMapper {
    /**
     * Maps one timeline notification from the API to one NotificationItem.
     */
    NotificationItem map(NotificationTimelineJson model);
}
