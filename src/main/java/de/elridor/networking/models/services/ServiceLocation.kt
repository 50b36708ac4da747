/*
 * Holds a service location's id and name along with its phone, email and contact person.
 */
package de.elridor.networking.models.services

data class ServiceLocation(
    val id: Long,
    val name: String,
    val phoneNumber: String,
    val email: String,
    val contactPerson: String
)
