package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class StoryMediaVideoMetadataJson(val rotation: Int?) : Parcelable {

    override fun describeContents() = 0;

    // A present rotation is written as a 1 marker followed by the value; an absent one as a single 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The let block runs while the argument is evaluated, so marker 1 precedes the value. Null
        // falls through to 0.
        out.writeInt(rotation?.let {
            out.writeInt(1)
            it
        } ?:0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryMediaVideoMetadataJson> {
            // The value is read only when the marker is nonzero.
            override fun createFromParcel(parcel: Parcel) = StoryMediaVideoMetadataJson(
                    if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<StoryMediaVideoMetadataJson>(size);
        }
    }

}
