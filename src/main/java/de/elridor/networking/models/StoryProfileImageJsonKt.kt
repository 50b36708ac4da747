/*
 * Converts a profile image to the app model; full must be non-null, or the call throws.
 */
@file:JvmName("StoryProfileImageJsonKt")

package de.elridor.networking.models

import app.model.UserProfileImage

fun StoryProfileImageJson.toUserProfileImage() : UserProfileImage {
    return UserProfileImage(full!!.toUserProfileMediaFile(), preview.toUserProfileMediaFile())
}
