/*
 * Wraps the actions counts and parcels them by delegating to GenericServiceActionsCounts in both
 * directions. It adds nothing of its own, so its parcel form is just that single int.
 */
package de.elridor.networking.models.services

import android.os.Parcel
import android.os.Parcelable

data class GenericServiceCounts(
    val actions: GenericServiceActionsCounts,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        actions.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<GenericServiceCounts> {
        /**
         * Reads through the nested CREATOR, so the read stays paired with the nested write.
         */
        override fun createFromParcel(parcel: Parcel) = GenericServiceCounts(
            actions = GenericServiceActionsCounts.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<GenericServiceCounts?> = arrayOfNulls(size)
    }
}
