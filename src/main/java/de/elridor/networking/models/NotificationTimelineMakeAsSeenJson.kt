/*
 * Wraps a list of Long ids in one mutable property, ids.
 */
package de.elridor.networking.models

class NotificationTimelineMakeAsSeenJson(var ids: List<Long>)
