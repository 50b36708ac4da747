/*
 * Turns an upload draft into an IntegrationComplaint for display. The result is always marked
 * TO_DO, and each media url is reused as its thumbnail.
 */
@file:JvmName("IntegrationComplaintUploadModelKt")

package de.elridor.networking.models.services

import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * deviceCreatedOn must hold a zoned date-time; null or another format makes parse throw. The
 * instant is moved to the device zone before the offset is dropped.
 */
fun IntegrationComplaintUploadModel.toIntegrationComplaint() = IntegrationComplaint(
        id = id ?: localId,
        serviceProviderIntegration = IntegrationComplaintServiceProvider(serviceProviderIntegrationId, null),
        laundryTypes = laundryTypes,
        complaintReasons = complaintReasons,
        description = description,
        createdBy = createdBy,
        media = media.map { i ->
            ComplaintContentItem(
                    fileId = i.externalId,
                    thumbnail = i.url,
                    url = i.url
            )
        },
        status = FeedbackStatus.TO_DO,
        createdOn = ZonedDateTime.parse(deviceCreatedOn).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
)
