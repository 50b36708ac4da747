/*
 * Describes one attached complaint file by its id, URL and thumbnail, and is Parcelable.
 */
package de.elridor.networking.models.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComplaintContentItem(
    val fileId: String,
    val url: String,
    val thumbnail: String,
) : Parcelable
