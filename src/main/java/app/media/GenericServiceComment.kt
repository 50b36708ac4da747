/*
 * Describes one comment on a service action and sends it through a Parcel. The writer and the
 * creator mirror each other's order: id, seven nullable strings, createdById behind a presence
 * marker, created as a Serializable, message, and isEmployee as an int. Properties declared in the
 * class body are left out of the parcel, so they return to their defaults after recreation.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class GenericServiceComment(
    val id: Long,
    val providerName: String?,
    val providerPhoto: String?,
    val providerCompany: String?,
    val providerCompanyPhoto: String?,
    val relativeName: String?,
    val relativePhoto: String?,
    val residentName: String?,
    val createdById: Long?,
    val created: LocalDateTime?,
    var message: String?,
    val isEmployee: Boolean,
) : Parcelable {
    /**
     * Body properties such as this one are outside the primary constructor, so data class equals,
     * hashCode and copy ignore them, and writeToParcel does not write them.
     */
    var downloadUrl: String? = null

    var isHighlighted = false
    var isFlagged = false
    var isHidden = false
    var isUnread = false
    var isSelected = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(providerName)
        dest.writeString(providerPhoto)
        dest.writeString(providerCompany)
        dest.writeString(providerCompanyPhoto)
        dest.writeString(relativeName)
        dest.writeString(relativePhoto)
        dest.writeString(residentName)

        // writeLong cannot carry null, so a 1 or 0 marker comes first and the id is written only
        // when it is present.
        if (createdById != null) {
            dest.writeInt(1)
            dest.writeLong(createdById)
        }
        else {
            dest.writeInt(0)
        }

        // LocalDateTime is Serializable, and writeSerializable also accepts a null created value.
        dest.writeSerializable(created)
        dest.writeString(message)
        dest.writeInt(if (isEmployee) 1 else 0)
    }

    class GenericServiceCommentCreator: Parcelable.Creator<GenericServiceComment> {
        override fun createFromParcel(source: Parcel): GenericServiceComment {
            // The arguments are read in the exact order writeToParcel wrote them, and the marker
            // int decides whether a long follows.
            return GenericServiceComment(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readSerializable() as LocalDateTime?,
                source.readString(),
                source.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<GenericServiceComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR = GenericServiceCommentCreator()
    }
}
