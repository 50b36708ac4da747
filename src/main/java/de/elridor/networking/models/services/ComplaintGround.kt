/*
 * Complaint reason as an id plus a name key, made Parcelable.
 */
package de.elridor.networking.models.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintGround(
    val id: Long,
    val name: String,
) : Parcelable
