/*
 * Describes a resident that can be picked when creating a post, with its id, display name, first
 * name and node, plus optional display fields set after construction.
 */
package de.elridor.networking.models.post

import android.os.Parcel
import android.os.Parcelable
import app.document.StatefulItem
import app.feature.Relationship

class PostCreateResidentItem(
    val residentId: Long,
    val residentName: String,
    val firstName: String,
    val nodeId: Long,
) : StatefulItem(residentId, residentName) {
    var profileImage: String? = null
    var relationship: Relationship? = null
    var overlay: Boolean? = null

    /**
     * Only the four constructor values go into the parcel, in the order createFromParcel reads
     * them; profileImage, relationship and overlay are not written and come back null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(residentId)
        dest.writeString(residentName)
        dest.writeString(firstName)
        dest.writeLong(nodeId)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateResidentItem> {
        override fun createFromParcel(parcel: Parcel): PostCreateResidentItem {
            return PostCreateResidentItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PostCreateResidentItem?> {
            return arrayOfNulls(size)
        }
    }

}
