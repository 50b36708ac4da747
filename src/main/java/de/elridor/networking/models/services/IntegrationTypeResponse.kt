/*
 * The id and name of one integration type, in response form.
 */
package de.elridor.networking.models.services

data class IntegrationTypeResponse(
    val id: Long,
    val name: String
)
