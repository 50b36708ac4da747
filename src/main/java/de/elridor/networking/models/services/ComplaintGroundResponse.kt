/*
 * One complaint reason as returned in a list response, with an id and a name.
 */
package de.elridor.networking.models.services

data class ComplaintGroundResponse(
    val id: Long,
    val name: String,
)
