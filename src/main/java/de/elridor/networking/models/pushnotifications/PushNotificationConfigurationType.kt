/*
 * Lists the ten push notification categories. Response type strings are parsed by exact constant
 * name, so renaming a constant stops its responses from parsing.
 */
package de.elridor.networking.models.pushnotifications

enum class PushNotificationConfigurationType {
    EXTERNAL_STORY_CREATED,
    INTERNAL_STORY_CREATED,
    STORY_COMMENT_CREATED,
    RESIDENT_CREATED,
    LAUNDRY_COMPLAINT_CREATED,
    LAUNDRY_COMPLAINT_STATUS_CHANGED,
    LAUNDRY_COMPLAINT_COMMENT_CREATED,
    STORY_WAITING_FOR_REVIEW,
    GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_CREATED,
    GENERIC_SERVICE_PROVIDER_INTEGRATION_ACTION_COMMENT_CREATED,
}
