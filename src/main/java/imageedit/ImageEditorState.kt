/*
 * Holds an image URL, optional original and preview bitmaps and a list of edit modes.
 * writeToParcel emits them in that order, with a size prefix before the modes, and
 * ImageEditorStateCreator reads exactly that sequence back. The two methods therefore have to
 * change together.
 */
package imageedit

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class ImageEditorState(
    val imageUrl: String,
    val originalBitmap: Bitmap? = null,
    val previewBitmap: Bitmap? = null,
    val imageEditModes: List<Parcelable> = emptyList(),
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(imageUrl)
        // A null bitmap is written as a null parcelable and read back as null, so either bitmap
        // may be absent.
        dest.writeParcelable(originalBitmap, flags)
        dest.writeParcelable(previewBitmap, flags)
        // The size prefix is what lets the creator know where the mode list ends, for example 3
        // followed by three parcelables.
        dest.writeInt(imageEditModes.size)
        imageEditModes.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEditorState> = ImageEditorStateCreator()
    }

    class ImageEditorStateCreator : Parcelable.Creator<ImageEditorState> {
        override fun createFromParcel(source: Parcel): ImageEditorState {
            val imageUrl = source.readString()!!
            // Reads the original bitmap first and then the preview, mirroring the write order;
            // swapping the two reads would swap the bitmaps.
            val originalBitmap = source.readParcelable<Bitmap>(ImageEditorState::class.java.classLoader)
            val previewBitmap = source.readParcelable<Bitmap>(ImageEditorState::class.java.classLoader)
            val modesSize = source.readInt()
            val editModes =
                (0 until modesSize).map {
                    source.readParcelable<Parcelable>(ImageEditorState::class.java.classLoader)
                }
            return ImageEditorState(imageUrl, originalBitmap, previewBitmap, editModes as List<Parcelable>)
        }

        override fun newArray(size: Int) = arrayOfNulls<ImageEditorState>(size)
    }
}
