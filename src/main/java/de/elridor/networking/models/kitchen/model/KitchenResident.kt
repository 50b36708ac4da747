/*
 * Carries a kitchen resident through an Android Parcel as id, name, optional image URL, optional
 * node, count and note, in one fixed order. createFromParcel reads the same slots in the same
 * order, so reordering or adding a field on one side shifts every later value on the other.
 */
package de.elridor.networking.models.kitchen.model

import android.os.Parcel
import android.os.Parcelable

import node.NodeItem

data class KitchenResident(val id: Long, val fullName: String, val imageUrl: String?, val node: NodeItem?,
                           val count: Int = 0, val note: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fullName)
        parcel.writeString(imageUrl)
        // A leading flag marks whether a node follows
        when (node) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                node.writeToParcel(parcel, flags)
            }
        }
        // These are read only after NodeItem.CREATOR has consumed the node, so NodeItem's writer
        // and reader must agree on its layout.
        parcel.writeInt(count)
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KitchenResident> {
        override fun createFromParcel(parcel: Parcel): KitchenResident {
            return KitchenResident(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                when (parcel.readInt()) {
                    // Any nonzero flag reads a node, though the writer only ever writes 0 or 1.
                    0 -> null
                    else -> NodeItem.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<KitchenResident?> {
            return arrayOfNulls(size)
        }
    }
}
