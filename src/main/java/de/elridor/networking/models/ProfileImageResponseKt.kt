/*
 * Converts both files with toStoryMediaItemRequestJson and passes them to StoryProfileImageJson,
 * full first, then preview.
 */
package de.elridor.networking.models

fun ProfileImageResponse.toProfileImage(): StoryProfileImageJson {
    return StoryProfileImageJson(
        full.toStoryMediaItemRequestJson(),
        preview.toStoryMediaItemRequestJson()
    )
}
