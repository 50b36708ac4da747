/*
 * Maps a relationship profile to ResidentProfile, keeping only the preview image's url.
 */
package de.elridor.networking.models

/**
 * Throws NullPointerException if id, either name, relationship or isLegalGuardian is null.
 */
fun RelationshipProfileJson.toResidentProfile() : ResidentProfile{
    return ResidentProfile(
        id!!,
        firstName!!,
        lastName!!,
        relationship!!,
        profileImage?.preview?.url,
        isLegalGuardian!!,
        isDeleted,
    )
}
