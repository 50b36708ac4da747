/*
 * Describes one content item of a service action by a required url plus an optional thumbnail url,
 * name, size and external id, and makes it a Parcelable so GenericServiceAction can embed a list
 * of these items in its own parcel. The reader and writer share a fixed field order, with a
 * presence flag before the nullable size.
 */
package app.serviceaction

import android.os.Parcel
import android.os.Parcelable

class GenericServiceActionContent(
    val url: String,
    val thumbnailUrl: String? = null,
    val name: String? = null,
    val size: Long? = null,
    val externalId: String? = null
) : Parcelable {

    /**
     * The url is read with a non-null assertion, so a parcel whose first string is null throws; a
     * size flag of 0 yields null without reading a Long.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericServiceActionContent) return false
        if (url != other.url) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (externalId != other.externalId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GenericServiceActionContent(url=$url, thumbnailUrl=$thumbnailUrl, name=$name, size=$size, externalId=$externalId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match the private constructor, because GenericServiceAction reads these items
     * back to back from one parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(url)
            writeString(thumbnailUrl)
            writeString(name)
            if (size == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(size)
            }
            writeString(externalId)
        }
    }

    companion object CREATOR : Parcelable.Creator<GenericServiceActionContent> {
        override fun createFromParcel(parcel: Parcel): GenericServiceActionContent {
            return GenericServiceActionContent(parcel)
        }

        override fun newArray(size: Int): Array<GenericServiceActionContent?> {
            return arrayOfNulls(size)
        }
    }
}
