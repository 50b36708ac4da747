/*
 * Converts a post-creation resident into a ResidentUserOverview by splitting residentName at
 * single spaces: the first word becomes the first name and the rest the last name, so a one-word
 * name yields an empty last name.
 */
@file:JvmName("PostCreateResidentItemKt")

package de.elridor.networking.models.post

import app.model.ResidentUserOverview
import app.model.UserProfileImage
import app.model.UserProfileMediaFile

fun PostCreateResidentItem.toResidentUserOverview(): ResidentUserOverview{
    val id = this.residentId
    val lastName = this.residentName.split(" ").drop(1).joinToString(" ")
    val firstName = this.residentName.split(" ").first()
    // The one stored image path is used for both media files.
    val profileImage = this.profileImage?.let { profileImage ->
        UserProfileImage(
            UserProfileMediaFile(
                "", profileImage
            ),
            UserProfileMediaFile(
                "", profileImage
            )
        )
    }
    return ResidentUserOverview(id, lastName, firstName, profileImage, false)
}
