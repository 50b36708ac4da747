/*
 * Mutable holder for the details of one notification timeline event. Every field is nullable and
 * starts as null except media, which starts as an empty list, so readers must null-check each
 * field they use.
 */
package de.elridor.networking.models

import de.elridor.networking.models.services.FeedbackStatus

class NotificationTimelineDataJson {
    var actionId: Long? = null
    var id: Long? = null
    var status: FeedbackStatus? = null
    var serviceProviderId: Long? = null
    var laundryComplaintId: Long? = null
    var message: String? = null
    var taggedResident: ResidentProfileJson? = null
    var actionTaggedResident: ResidentProfileJson? = null
    var resident: NotificationResidentResponse? = null
    var createdBy: StoryUserJson? = null
    var updatedBy: StoryUserJson? = null
    var media: List<StoryMediaJson> = listOf()
    var story: StoryItemJson? = null
    var description: String? = null
    var content: StoryContentJson? = null
}
