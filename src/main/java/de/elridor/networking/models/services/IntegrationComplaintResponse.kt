/*
 * A filed complaint with its provider, laundry types, reasons, media and counts.
 */
package de.elridor.networking.models.services

import java.time.LocalDateTime

/**
 * Status and creator may be null; createdOn carries no time zone.
 */
data class IntegrationComplaintResponse(
    val id: Long,
    val serviceProviderIntegration: IntegrationComplaintServiceProvider,
    val laundryTypes: List<IntegrationType>,
    val complaintReasons: List<ComplaintGround>,
    val description: String,
    val media: List<IntegrationComplaintMediaResponse>,
    val status: FeedbackStatus?,
    val createdOn: LocalDateTime,
    val createdBy: IntegrationComplaintUser?,
    val counts: FeedbackCounts
)
