/*
 * Models a node in a tree that holds its own nullable list of child nodes, and flattens the whole
 * subtree into an Android Parcel and back. writeToParcel writes fields in a fixed order and
 * createFromParcel reads them in that same order, so both must change together. Children are
 * written recursively before the node's own fields, so a parent's data follows its entire subtree
 * in the parcel.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class NodeHierarchyJson(
    val children: List<NodeHierarchyJson>?,
    val id: Long,
    val isAccessible: Boolean,
    val isCompany: Boolean,
    val isFacility: Boolean,
    val level: Long,
    val name: String,
    val nodeId: Long,
    val nodeName: String?,
    val nodeType: NodeHierarchyType?,
    val parentId: Long,
    val treePath: String,
    val type: NodeHierarchyType
) : Parcelable {

    /**
     * Returns only the id, so nodes with equal ids print the same even when other fields differ.
     */
    override fun toString(): String {
        return id.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 or 1 flag records whether children is null, so null and an empty list stay
        // distinct after the round trip; for two children the parcel holds 1, then 2, then each
        // child's full record.
        if (children == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(children.size)
            for (child in children) child.writeToParcel(out, flags)
        }
        out.writeLong(this.id)
        out.writeInt(if (this.isAccessible) 1 else 0)
        out.writeInt(if (this.isCompany) 1 else 0)
        out.writeInt(if (this.isFacility) 1 else 0)
        out.writeLong(this.level)
        out.writeString(this.name)
        out.writeLong(this.nodeId)
        out.writeString(this.nodeName)
        // nodeType uses the same 0/1 presence flag, while type is non-null and is written without
        // one.
        if (nodeType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nodeType.writeToParcel(out, flags)
        }
        out.writeLong(this.parentId)
        out.writeString(this.treePath)
        this.type.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<NodeHierarchyJson> {
        override fun createFromParcel(parcel: Parcel): NodeHierarchyJson {

            val children: ArrayList<NodeHierarchyJson>?
            if (parcel.readInt() == 0) {
                children = null
            } else {
                val listSize = parcel.readInt()
                children = ArrayList<NodeHierarchyJson>(listSize)
                for (i in 0 until listSize) {
                    // Each child is read by this same creator, which consumes exactly the values
                    // that child's writeToParcel produced, including its own subtree.
                    children += NodeHierarchyJson.createFromParcel(parcel)
                }
            }
            val id = parcel.readLong()
            val isAccessible: Boolean = parcel.readInt() != 0
            val isCompany: Boolean = parcel.readInt() != 0
            val isFacility: Boolean = parcel.readInt() != 0
            val level = parcel.readLong()
            val name = parcel.readString()
            val nodeId = parcel.readLong()
            val nodeName = parcel.readString()
            val nodeType: NodeHierarchyType?
            if (parcel.readInt() == 0) {
                nodeType = null
            } else {
                nodeType = NodeHierarchyType.createFromParcel(parcel)
            }
            val parentId = parcel.readLong()
            val treePath = parcel.readString()
            val type = NodeHierarchyType.createFromParcel(parcel)

            // name and treePath are non-null properties, so a null string read from the parcel
            // throws here.
            return NodeHierarchyJson(
                children,
                id,
                isAccessible,
                isCompany,
                isFacility,
                level,
                name!!,
                nodeId,
                nodeName,
                nodeType,
                parentId,
                treePath!!,
                type
            )
        }

        override fun newArray(size: Int): Array<NodeHierarchyJson?> {
            return arrayOfNulls(size)
        }
    }
}
