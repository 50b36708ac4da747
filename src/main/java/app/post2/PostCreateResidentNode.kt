/*
 * A node a resident belongs to, with its own checked state, parceled by hand as id, then name,
 * then the state's name.
 */
package app.post2

import android.os.Parcel
import android.os.Parcelable

data class PostCreateResidentNode(
    val id: Long,
    val name: String,
    val checkedState: CheckState = CheckState.UNSELECTED
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        // The enum name is written so createFromParcel can restore it with valueOf; a name not in
        // CheckState makes valueOf throw.
        out.writeString(checkedState.name)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateResidentNode> {
        override fun createFromParcel(parcel: Parcel): PostCreateResidentNode {
            return PostCreateResidentNode(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                checkedState = CheckState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PostCreateResidentNode?> = arrayOfNulls(size)
    }
}
