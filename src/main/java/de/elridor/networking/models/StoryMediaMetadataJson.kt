/*
 * Holds optional video and audio metadata and writes itself into an Android Parcel by hand. Each
 * part is preceded by an int marker, 0 when absent and 1 when present, and is read back in the
 * same video-then-audio order.
 */
package de.elridor.networking.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class StoryMediaMetadataJson(val video: StoryMediaVideoMetadataJson? = null,
                                  val audio: StoryMediaAudioMetadataJson? = null) : Parcelable {

    override fun describeContents() = 0;

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (video == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            video.writeToParcel(out, flags);
        }

        if (audio == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            audio.writeToParcel(out, flags);
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryMediaMetadataJson> {
            // The reads must mirror writeToParcel. For example, video with rotation 90 and no
            // audio is the ints 1, 1, 90, 0.
            override fun createFromParcel(parcel: Parcel) = StoryMediaMetadataJson(
                    if (parcel.readInt() == 0) null else StoryMediaVideoMetadataJson.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<StoryMediaAudioMetadataJson>().createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<StoryMediaMetadataJson>(size);
        }
    }

}
