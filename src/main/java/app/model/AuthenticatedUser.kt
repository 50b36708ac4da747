/*
 * Holds the signed-in user's identity, flags, permissions and assigned residents, and flattens
 * them to and from an Android Parcel. writeToParcel and AuthenticatedUserCreator.createFromParcel
 * must handle the fields in exactly the same order. The nullable image has a presence flag and
 * both lists have a count prefix, and changing one side without the other corrupts every field
 * read after the change. The permission helpers check the private permission list by enum name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.feature.Permission

data class AuthenticatedUser(
    private val id: Long,
    private val firstName: String,
    private val lastName: String,
    private val profileImage: UserProfileImage?,
    private val username: String,
    private val isEmployee: Boolean,
    private val isServiceProviderEmployee: Boolean,
    private val permissions: List<Permission>,
    val assignedResidents: List<ResidentUserOverview>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticatedUser> = AuthenticatedUserCreator()

        /**
         * Placeholder user with id -1, blank strings, no image, both flags false and no
         * permissions or residents; empty returns this one shared instance every time.
         */
        private val EMPTY = AuthenticatedUser(-1, "", "", null, "", false, false, emptyList(), emptyList())

        @JvmStatic
        val empty: AuthenticatedUser get() = EMPTY
    }

    fun getId(): Long = id

    /**
     * Joins the names with a single space, so first "A" and last "B" give "A B", and the empty
     * user gives " ".
     */
    fun getFullName(): String = "$firstName $lastName"

    fun getProfileImage(): UserProfileImage? = profileImage

    fun isEmployee(): Boolean = isEmployee

    fun isServiceProviderEmployee(): Boolean = isServiceProviderEmployee

    /**
     * Returns at the first requested permission found; with no arguments nothing is checked and
     * the result is false, the opposite of BasePresenter.hasPermissions.
     */
    fun hasAnyPermission(vararg requestedPermissions: Permission): Boolean {
        val storedPermissions = this.permissions.map { it.name }
        val parsedPermission = requestedPermissions.map { it.name }

        parsedPermission.forEach {
            if (storedPermissions.contains(it)) {
                return true
            }
        }
        return false
    }

    fun hasPermission(requestedPermission: Permission): Boolean {
        val storedPermissions = this.permissions.map { it.name }
        val parsedPermission = requestedPermission.name

        return storedPermissions.contains(parsedPermission)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        // Writes 1 or 0 before the image so the reader knows whether image data follows.
        dest.writeInt(if (profileImage != null) 1 else 0)
        profileImage?.also { it.writeToParcel(dest, flags) }
        dest.writeString(username)
        dest.writeInt(if (isEmployee) 1 else 0)
        dest.writeInt(if (isServiceProviderEmployee) 1 else 0)
        // Each list is prefixed with its size so createFromParcel can read the same number of
        // entries back.
        dest.writeInt(permissions.size)
        for (permission in permissions) {
            dest.writeString(permission.name)
        }
        dest.writeInt(assignedResidents.size)
        for (assignedResident in assignedResidents) {
            assignedResident.writeToParcel(dest, flags)
        }
    }

    class AuthenticatedUserCreator : Parcelable.Creator<AuthenticatedUser> {
        override fun createFromParcel(parcel: Parcel): AuthenticatedUser {
            val id = parcel.readLong()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val profileImage = if (parcel.readInt() == 0) null else UserProfileImage.CREATOR.createFromParcel(parcel)
            val username = parcel.readString()
            val isEmployee = parcel.readInt() != 0
            val isServiceProviderEmployee = parcel.readInt() != 0
            val permissions = ArrayList<Permission>().apply {
                // Rebuilds each permission from its written name; a name that matches no
                // Permission constant makes valueOf throw IllegalArgumentException.
                repeat(parcel.readInt()) { add(Permission.valueOf(parcel.readString()!!)) }
            }
            val assignedResidents = ArrayList<ResidentUserOverview>().apply {
                repeat(parcel.readInt()) { add(ResidentUserOverview.CREATOR.createFromParcel(parcel)) }
            }

            // The !! checks throw NullPointerException if the parcel holds null where one of these
            // strings is expected.
            return AuthenticatedUser(
                id,
                firstName!!,
                lastName!!,
                profileImage,
                username!!,
                isEmployee,
                isServiceProviderEmployee,
                permissions,
                assignedResidents
            )
        }

        override fun newArray(size: Int): Array<AuthenticatedUser?> {
            return arrayOfNulls(size)
        }
    }
}
