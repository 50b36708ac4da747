/*
 * Carries an image URL and a blur count through a Parcel, writing the two fields in a fixed order
 * that the creator reads back in the same order.
 */
package imageedit

import android.os.Parcel
import android.os.Parcelable

data class ImageBlurState(
    val imageUrl: String,
    val blurCount: Int = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(imageUrl)
        // Must stay after the URL, because createFromParcel reads the string first and the int
        // second.
        dest.writeInt(blurCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBlurState> = ImageBlurStateCreator()
    }

    class ImageBlurStateCreator : Parcelable.Creator<ImageBlurState> {
        /**
         * The !! holds because imageUrl is a non-null String, so writeToParcel never writes a null
         * there.
         */
        override fun createFromParcel(source: Parcel) =
            ImageBlurState(
                source.readString()!!,
                source.readInt(),
            )

        override fun newArray(size: Int) = arrayOfNulls<ImageBlurState>(size)
    }
}
