/*
 * Holds the same four page counters as Pagination, but as a data class, so it also gets value
 * equality, copy and toString. toPagination converts it to Pagination.
 */
package de.elridor.networking.models

import android.os.Parcel
import android.os.Parcelable

data class PaginationJson(
    val currentPage: Int,
    val itemsPerPage: Int,
    val totalItems: Int,
    val totalPages: Int
) : Parcelable {
    /**
     * Gives a zero-filled instance when no values are supplied.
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
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaginationJson> {
            override fun createFromParcel(source: Parcel): PaginationJson {
                return PaginationJson(source)
            }

            override fun newArray(size: Int): Array<PaginationJson?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the four ints in the same order writeToParcel wrote them: currentPage, itemsPerPage,
     * totalItems, totalPages.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt()
    )
}
