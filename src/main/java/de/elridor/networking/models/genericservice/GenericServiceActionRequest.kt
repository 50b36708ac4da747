/*
 * Names one service provider integration; the resident, description and media external ids default
 * to null.
 */
package de.elridor.networking.models.genericservice

data class GenericServiceActionRequest(
    val serviceProviderIntegrationId: Long,
    val residentId: Long? = null,
    val description: String? = null,
    val mediaExternalIds: List<String>? = null,
)
