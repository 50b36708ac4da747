/*
 * Maps resident data into two view models that take the same values, using -1 and empty names
 * where values are missing.
 */
@file:JvmName("ResidentProfileJsonKt")

package de.elridor.networking.models

import app.model.ResidentUserOverview
import app.postdetails.PostDetailsResident

/**
 * The image passes through toProfileImage, then toUserProfileImage, and stays null when
 * profileImage is null.
 */
fun ResidentProfileJson.toPostDetailsResident(): PostDetailsResident {
    return PostDetailsResident(
        this.id ?: -1,
        this.firstName ?: "",
        this.lastName ?: "",
        this.profileImage?.toProfileImage()?.toUserProfileImage(),
        this.isDeleted
    )
}

fun ResidentProfileJson.toResidentUserOverview(): ResidentUserOverview {
    return ResidentUserOverview(
        this.id ?: -1,
        this.firstName ?: "",
        this.lastName ?: "",
        this.profileImage?.toProfileImage()?.toUserProfileImage(),
        this.isDeleted
    )
}
