/*
 * Holds a relative's profile with their residents as ProfileListItems; unlike EmployeeProfileItem,
 * relationship is mutable and isCallable is nullable.
 */
package app.model.profile

import app.feature.Relationship

data class RelativeProfileItem(
    val id: Long,
    val firstName:String,
    val lastName:String,
    val imageUrl: String?,
    var relationship: Relationship?,
    val residents: List<ProfileListItem>?,
    val phoneNumber: String?,
    val isCallable: Boolean?
) {
    fun getFullName():String {
        return "$firstName $lastName"
    }
}
