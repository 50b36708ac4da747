package attachment

import android.os.Parcel
import android.os.Parcelable

/**
 * A local file picked or captured for a generic-service message: its path, an optional thumbnail
 * path (videos) and a display name (documents). Built with [Builder].
 */
class MediaAttachment private constructor(
    val path: String?,
    val thumbnail: String?,
    val name: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in constructor order; CREATOR reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(thumbnail)
        dest.writeString(name)
    }

    class Builder private constructor() {
        private var path: String? = null
        private var thumbnail: String? = null
        private var name: String? = null

        fun path(path: String?) = apply { this.path = path }

        fun thumbnailPath(thumbnail: String?) = apply { this.thumbnail = thumbnail }

        fun name(name: String?) = apply { this.name = name }

        fun build() = MediaAttachment(path, thumbnail, name)

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object CREATOR : Parcelable.Creator<MediaAttachment> {
        override fun createFromParcel(parcel: Parcel) =
            MediaAttachment(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<MediaAttachment?> = arrayOfNulls(size)
    }
}
