/*
 * Holds a story document's name, URL, optional size and optional type as a value object that can
 * be parcelled. Equality, hashing and toString all use the same four fields, so two instances with
 * equal values compare equal and hash alike.
 */
package app.document

import android.os.Parcel
import android.os.Parcelable

class StoryDocument(
        val name: String,
        var url: String,
        val size: Long? = null,
        val type: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryDocument) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (size != other.size) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Uses the usual multiply-by-31 mix of the four fields; a null size or type adds 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoryDocument(name=$name, url=$url, size=$size, type=$type)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        // size is a nullable Long with no null-aware write, so a 0/1 flag records whether it is
        // present. The strings go through writeString, which accepts null for type.
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(size)
        }
        dest.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StoryDocument> =
            object : Parcelable.Creator<StoryDocument> {
                // Reads in write order. name and url are asserted non-null, and the flag decides
                // whether a Long follows before type is read.
                override fun createFromParcel(parcel: Parcel) = StoryDocument(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<StoryDocument?> = kotlin.arrayOfNulls(size)
            }
    }
}
