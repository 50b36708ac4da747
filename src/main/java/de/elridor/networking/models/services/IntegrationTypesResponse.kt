/*
 * Wraps every integration type entry from one response. The list may be empty.
 */
package de.elridor.networking.models.services

data class IntegrationTypesResponse(
    val items: List<IntegrationTypeResponse>
)
