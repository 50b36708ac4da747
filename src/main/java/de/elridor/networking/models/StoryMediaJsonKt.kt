@file:JvmName("StoryMediaJsonKt")

package de.elridor.networking.models

import app.model.PostContentMedia

/**
 * Throws NullPointerException when full is null; previews keep their order, and empty stays empty.
 */
fun StoryMediaJson.toPostContentMedia(): PostContentMedia {
    return PostContentMedia(full!!.toPostContentMediaFile(),
            previews.map { it.toPostContentMediaFile() })
}
