@file:JvmName("IntegrationComplaintsResponseKt")

package de.elridor.networking.models.services

/**
 * Arguments are positional, so their order must match the IntegrationComplaint constructor. The
 * cast throws if previews is empty or its first entry is another type.
 */
fun IntegrationComplaintResponse.toIntegrationComplaint() = IntegrationComplaint(
        id,
        serviceProviderIntegration,
        laundryTypes,
        complaintReasons,
        description,
        media.map { i ->
            ComplaintContentItem(
                    i.full.externalId,
                    i.full.url,
                    (i.previews[0] as ServiceStoryMediaImageResponse).url
            )
        },
        status ?: FeedbackStatus.TO_DO,
        createdOn,
        createdBy,
        counts,
        false
)
