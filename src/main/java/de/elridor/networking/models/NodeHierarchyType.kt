/*
 * Two-valued enum that parcels itself by constant name, and createFromParcel turns that name back
 * into a constant with valueOf.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

enum class NodeHierarchyType : Parcelable {
    ORGANIZATION_STRUCTURE,
    CUSTOM;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<NodeHierarchyType> {
        override fun createFromParcel(parcel: Parcel): NodeHierarchyType {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // fails the !! check.
            return NodeHierarchyType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NodeHierarchyType?> {
            return arrayOfNulls(size)
        }
    }

}
