/*
 * Holds the ids and text sent to edit a complaint; only laundryTypeIds and the provider id are
 * non-null.
 */
package de.elridor.networking.models.services

data class IntegrationComplaintEditRequest(
        val laundryTypeIds: List<Long>,
        val complaintReasonIds: List<Long>?,
        val description: String?,
        val mediaExternalIds: List<String>?,
        val serviceProviderIntegrationId: Long,
)
