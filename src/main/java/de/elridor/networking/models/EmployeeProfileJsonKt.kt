/*
 * Maps the JSON profile to EmployeeProfile, using -1 for a missing id and empty strings for
 * missing names.
 */
package de.elridor.networking.models

fun EmployeeProfileJson.toEmployeeProfile() = EmployeeProfile(
        id = this.id ?: -1,
        firstName = this.firstName ?: "",
        lastName = this.lastName ?: "",
        image = this.profileImage?.preview?.url
)
