/*
 * Wraps the list of complaint reasons sent in one response.
 */
package de.elridor.networking.models.services

data class ComplaintGroundsResponse(
    val items: List<ComplaintGroundResponse>,
)
