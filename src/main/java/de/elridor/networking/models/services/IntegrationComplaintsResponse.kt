/*
 * One page of complaint responses with its pagination data.
 */
package de.elridor.networking.models.services

import de.elridor.networking.models.PaginationJson

data class IntegrationComplaintsResponse(
        val items: List<IntegrationComplaintResponse>,
        val pagination: PaginationJson
)
