/*
 * Parcelable audio metadata for story media, whose duration may be null.
 */
package de.elridor.networking.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class StoryMediaAudioMetadataJson(
    public val durationInSeconds: Int?,
) : Parcelable
