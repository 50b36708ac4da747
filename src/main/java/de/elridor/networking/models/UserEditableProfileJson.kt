/*
 * Holds the nullable, mutable profile fields that UserProfileJson extends with account data.
 */
package de.elridor.networking.models

open class UserEditableProfileJson {

    var profileImage: StoryProfileImageJson? = null

    var firstName: String? = null

    var lastName: String? = null

    var type: String? = null

    var birthdate: String? = null

    var phoneNumber: String? = null

    var hobbies: String? = null

    var nodes: List<NodeHierarchyJson>? = null

    var residents: List<ResidentProfileJson>? = null

    /**
     * Joins the two names with one space; a null part is printed as the text null by the string
     * template.
     */
    fun getFullName(): String {
        return "$firstName $lastName"
    }
}
