/*
 * Maps nullable relative data into RelativeProfile, using -1, empty names, no image and an empty
 * resident list where values are missing.
 */
@file:JvmName("RelativeProfileJsonKt")

package de.elridor.networking.models

fun RelativeProfileJson.toRelativeProfile(): RelativeProfile {
    return RelativeProfile(
        id = this.id ?: -1,
        firstName = this.firstName ?: "",
        lastName = this.lastName ?: "",
        image = this.profileImage?.preview?.url,
        residents = this.residents?.map { it.toResidentProfile() } ?: emptyList()
    )
}
