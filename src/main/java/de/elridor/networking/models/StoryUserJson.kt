/*
 * Plain user record whose properties anyone can read but only this class can assign; each starts
 * out null, or false for isDeleted.
 */
package de.elridor.networking.models

open class StoryUserJson {
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    var id: Long? = null
        private set
    var email: String? = null
        private set
    var isDeleted: Boolean = false
        private set
    var profileImage: StoryProfileImageJson? = null
        private set
    var type: String? = null
        private set

    /**
     * A null name shows up as the text "null", e.g. firstName "Ann" and lastName null give "Ann
     * null".
     */
    fun getFullName() = "$firstName $lastName"
    /**
     * Returns the same text as getFullName(); the JvmName keeps this getter from clashing with
     * that method on the JVM.
     */
    val fullName @JvmName("fullNameText") get() = getFullName()
}
