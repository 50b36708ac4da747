/*
 * Wire model for a provider node: a numeric id and a name.
 */
package de.elridor.networking.models.services

data class ServiceProviderNodeResponse(
    val id: Long,
    val name: String
)
