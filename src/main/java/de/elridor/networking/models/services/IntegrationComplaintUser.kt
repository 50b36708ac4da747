/*
 * Parcelable complaint author, so it can travel in an Android Bundle.
 */
package de.elridor.networking.models.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntegrationComplaintUser(
        val email: String,
        val firstName: String,
        val id: Long,
        val isDeleted: Boolean,
        val lastName: String,
        val type: String,
        val profileImage: ServiceStoryUserImage?
) : Parcelable {
    /**
     * Joins the names with one space, so a blank part leaves a stray space.
     */
    fun getFullname(): String {
        return "$firstName $lastName"
    }
}
