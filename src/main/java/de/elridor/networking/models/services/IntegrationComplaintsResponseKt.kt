@file:JvmName("IntegrationComplaintsResponseKt")

package de.elridor.networking.models.services

/**
 * Arguments are positional, so their order must match the IntegrationComplaint constructor. The
 * cast throws if the first preview is another type; with no previews the full image url is used.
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
                    i.previews.firstOrNull()?.let { (it as ServiceStoryMediaImageResponse).url } ?: i.full.url
            )
        },
        status ?: FeedbackStatus.TO_DO,
        createdOn,
        createdBy,
        counts,
        false
)
