/*
 * Describes the user who left a reaction, including a deletion flag and an optional profile image.
 */
package de.elridor.networking.models.post

import de.elridor.networking.models.StoryProfileImageJson

data class PostReactionUser(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val email: String,
    val profileImage: StoryProfileImageJson?,
    val type: String,
    val isDeleted: Boolean
) {
    /**
     * Joins the first and last name with a single space.
     */
    val fullName: String
        get() = "$firstName $lastName"
}
