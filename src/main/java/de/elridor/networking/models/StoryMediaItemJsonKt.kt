/*
 * Maps media JSON items into app model files: profile files keep only content type and url, while
 * post files copy every field.
 */
@file:JvmName("StoryMediaItemJsonKt")

package de.elridor.networking.models

import app.model.PostContentMediaFile
import app.model.UserProfileMediaFile

fun StoryMediaItemJson.toUserProfileMediaFile(): UserProfileMediaFile {
    return UserProfileMediaFile(contentType, url)
}

fun StoryMediaItemRequestJson.toUserProfileMediaFile(): UserProfileMediaFile {
    return UserProfileMediaFile(contentType, url)
}

/**
 * The argument order puts url after originalFileName.
 */
fun StoryMediaItemJson.toPostContentMediaFile(): PostContentMediaFile {
    return PostContentMediaFile(id, externalId, isComplete, type, contentType, sizeInBytes, originalFileName, url, metadata)
}
