/*
 * Complaint submission body: laundry type ids required; reasons, description and media ids
 * nullable.
 */
package de.elridor.networking.models.services

data class IntegrationComplaintRequest(
    val laundryTypeIds: List<Long>,
    val complaintReasonIds: List<Long>?,
    val description: String?,
    val mediaExternalIds: List<String>?
)
