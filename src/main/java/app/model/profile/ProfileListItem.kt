/*
 * Row data for a profile list; relationship and isCallable are mutable and default to null and
 * false.
 */
package app.model.profile

import app.feature.Relationship

data class ProfileListItem(
    val id: Long,
    val name:String,
    val imageUrl: String?,
    var relationship: Relationship? = null,
    var isCallable: Boolean = false,
    val phoneNumber: String?,
    val inviteStatus: String?
)
