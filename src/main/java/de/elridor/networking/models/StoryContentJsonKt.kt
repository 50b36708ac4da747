/*
 * Maps story content into PostContent, converting each media item in order; the title is dropped.
 */
@file:JvmName("StoryContentJsonKt")

package de.elridor.networking.models

import app.model.PostContent

fun StoryContentJson.toPostContent(): PostContent =
    PostContent(this.description, this.media.map { it.toPostContentMedia() }, this.type)
