/*
 * A resident picked for a post, holding its node and an optional photo, parceled by hand with
 * fields written and read in one fixed order.
 */
package app.post2

import android.os.Parcel
import android.os.Parcelable

data class PostCreateResident(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val node: PostCreateResidentNode,
    val photo: String?,
    val selected: Boolean = false
) : Parcelable {

    /**
     * Joined with one space, so firstName "X" and lastName "Y" give "X Y".
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        // The node is written inline without a class tag, so createFromParcel must read it back
        // with PostCreateResidentNode.CREATOR at this same position.
        node.writeToParcel(out, flags)
        out.writeString(photo)
        out.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateResident> {
        override fun createFromParcel(parcel: Parcel): PostCreateResident {
            return PostCreateResident(
                id = parcel.readLong(),
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                node = PostCreateResidentNode.CREATOR.createFromParcel(parcel),
                photo = parcel.readString(),
                selected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PostCreateResident?> = arrayOfNulls(size)
    }
}
