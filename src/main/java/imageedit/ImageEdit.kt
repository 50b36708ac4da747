/*
 * Flattens an image path and its edit modes into a Parcel: the path, then the number of modes,
 * then each mode as a Parcelable. The creator reads the same sequence back and rebuilds the list
 * from that count.
 */
package imageedit

import android.os.Parcel
import android.os.Parcelable

data class ImageEdit(
    val path: String,
    val editModes: List<Parcelable>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(path)
        // The count tells createFromParcel how many entries follow; for example, two modes write 2
        // and then two parcelables.
        dest.writeInt(editModes.size)
        editModes.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEdit> = ImageEditCreator()
    }

    class ImageEditCreator : Parcelable.Creator<ImageEdit> {
        override fun createFromParcel(source: Parcel): ImageEdit {
            val path = source.readString()!!
            val modeSize = source.readInt()
            val editModes =
                (0 until modeSize).map {
                    // Each mode is loaded with ImageEdit's class loader, and the list keeps the
                    // order in which the modes were written.
                    source.readParcelable<Parcelable>(ImageEdit::class.java.classLoader)
                }
            return ImageEdit(path, editModes as List<Parcelable>)
        }

        override fun newArray(size: Int) = arrayOfNulls<ImageEdit>(size)
    }
}
