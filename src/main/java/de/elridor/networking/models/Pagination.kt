/*
 * Page metadata (current page, page size, total items and total pages) that can be passed between
 * Android components as a Parcelable. writeToParcel writes the four ints in declaration order, and
 * the private Parcel constructor reads them back in that same order. Changing the order on only
 * one side swaps values: currentPage 2 and itemsPerPage 20 would come back as 20 and 2.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

class Pagination (
    val currentPage: Int,
    val itemsPerPage: Int,
    val totalItems: Int,
    val totalPages: Int
) : Parcelable {
    /**
     * With no arguments, every counter is zero.
     */
    constructor() : this(0, 0, 0, 0)

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(currentPage)
        out.writeInt(itemsPerPage)
        out.writeInt(totalItems)
        out.writeInt(totalPages)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(source: Parcel): Pagination {
                return Pagination(source)
            }

            override fun newArray(size: Int): Array<Pagination?> {
                return arrayOfNulls<Pagination>(size)
            }
        }
    }

    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )
}
