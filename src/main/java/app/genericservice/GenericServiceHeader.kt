/*
 * Holds the title, service-type string resource, description and image URL shown above a service's
 * action list, and can be sent through a Parcel. expanded is mutable UI state that equals,
 * hashCode, toString and the parcel all leave out. As a result, it comes back as false after
 * parceling, and two headers that differ only in expanded compare equal.
 */
package app.genericservice

import android.os.Parcel
import android.os.Parcelable

class GenericServiceHeader(
    val title: String,
    val serviceType: Int,
    val description: String?,
    val imageUrl: String?
) : Parcelable {

    /**
     * ServiceDescriptionItem reads and writes this flag to remember whether the description was
     * expanded when the row is bound again.
     */
    private var _expanded = false
    var expanded: Boolean
        get() = _expanded
        set(value) {
            _expanded = value
        }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericServiceHeader) return false

        if (title != other.title) return false
        if (serviceType != other.serviceType) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GenericServiceHeader(title=$title, serviceType=$serviceType, description=$description, imageUrl=$imageUrl)"
    }

    /**
     * The write order here (title, serviceType, description, imageUrl) must match the read order
     * in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, mapFlags: Int) {
        out.writeString(title)
        out.writeInt(serviceType)
        out.writeString(description)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericServiceHeader> {
            override fun createFromParcel(parcel: Parcel): GenericServiceHeader {
                // title is non-null, so a null string at the first position makes the !! throw.
                return GenericServiceHeader(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GenericServiceHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
