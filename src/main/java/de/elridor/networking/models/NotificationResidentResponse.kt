/*
 * Holds a notification resident's id and names; fullName joins them with one space.
 */
package de.elridor.networking.models

data class NotificationResidentResponse(
    val id: Long,
    val firstName: String,
    val lastName: String
) {
    fun fullName(): String {
        return "$firstName $lastName"
    }
}
