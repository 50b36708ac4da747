/*
 * A Parcelable pair of heart counts, total and createdByMe, both defaulting to zero.
 */
package de.elridor.networking.models.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeartsCounts(
    var createdByMe: Int = 0,
    var total: Int = 0
) : Parcelable
