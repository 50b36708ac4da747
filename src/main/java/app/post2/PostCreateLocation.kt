/*
 * A location tree node for post creation that carries its place in the hierarchy (level, parent,
 * children) plus selection and expansion state, and flattens its subtree with getDescendants. It
 * parcels itself by hand. writeToParcel and CREATOR.createFromParcel must write and read the same
 * fields in the same order, and both recurse into the parent and into every child.
 */
package app.post2

import android.os.Parcel
import android.os.Parcelable

data class PostCreateLocation(
    val id: Long,
    val name: String,
    val level: Int,
    val parent: PostCreateLocation?,
    val children: List<PostCreateLocation>,
    val selected: Boolean = false,
    var checkedState: CheckState = CheckState.UNSELECTED,
    var expanded: Boolean = true
) : Parcelable {

    // Direct children first, followed by every deeper descendant.
    fun getDescendants(): List<PostCreateLocation> {
        // Recursion fills this with each child's own descendants. For example, A with children B
        // and C, where B has child D, yields [B, C] + [D] = [B, C, D].
        val descendants = mutableListOf<PostCreateLocation>()
        children.forEach { child ->
            descendants.addAll(child.getDescendants())
        }
        return children + descendants
    }

    /** Fully checked; the selection screens set checkedState, so this is what counts as selected. */
    val isSelected: Boolean
        get() = checkedState == CheckState.SELECTED

    fun hasChildren(): Boolean = children.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(level)
        // A 0/1 marker tells the reader whether a nested parent record follows. The parent is
        // written whole, with its own parent and children, so unparceling builds a new parent
        // object.
        if (parent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parent.writeToParcel(out, flags)
        }
        out.writeInt(children.size)
        for (child in children) {
            child.writeToParcel(out, flags)
        }
        out.writeInt(if (selected) 1 else 0)
        // Stored by enum name; createFromParcel maps it back with valueOf, which throws on a name
        // CheckState does not have.
        out.writeString(checkedState.name)
        out.writeInt(if (expanded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PostCreateLocation> {
        override fun createFromParcel(parcel: Parcel): PostCreateLocation {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val level = parcel.readInt()
            val parent = if (parcel.readInt() == 0) null else PostCreateLocation.CREATOR.createFromParcel(parcel)
            val childCount = parcel.readInt()
            val children = ArrayList<PostCreateLocation>(childCount)
            repeat(childCount) {
                children.add(PostCreateLocation.CREATOR.createFromParcel(parcel))
            }
            val selected = parcel.readInt() != 0
            val checkedState = CheckState.valueOf(parcel.readString()!!)
            val expanded = parcel.readInt() != 0

            return PostCreateLocation(
                id = id,
                name = name,
                level = level,
                parent = parent,
                children = children,
                selected = selected,
                checkedState = checkedState,
                expanded = expanded
            )
        }

        override fun newArray(size: Int): Array<PostCreateLocation?> {
            return arrayOfNulls(size)
        }
    }
}
