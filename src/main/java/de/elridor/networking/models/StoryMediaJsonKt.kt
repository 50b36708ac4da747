@file:JvmName("StoryMediaJsonKt")

package de.elridor.networking.models

import app.model.PostContentMedia
import app.model.PostContentMediaFile

/**
 * Media without a full version, still uploading, gets id 0, empty url, size 0 and isComplete false;
 * previews keep their order, and empty stays empty.
 */
fun StoryMediaJson.toPostContentMedia(): PostContentMedia {
    return PostContentMedia(full?.toPostContentMediaFile() ?: PostContentMediaFile(0L, null, false, "", "", 0L, null, "", null),
            previews.map { it.toPostContentMediaFile() })
}
