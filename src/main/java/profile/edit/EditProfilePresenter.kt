package profile.edit

import app.feature.Relationship
import de.elridor.networking.models.UserProfileJson
import profileview.EditProfileView

/**
 * The presenter of the profile editor (UserEditProfileFragment): loads the profile by role, keeps
 * the edited values, checks them (names required, phone valid) and saves.
 */
interface EditProfilePresenter {
    /** The logged-in user. */
    val currentUser: UserProfileJson

    /** How many values differ from the loaded profile. */
    val changeCount: Int

    fun initialize(view: EditProfileView, userId: Long?, userType: String?)

    fun setFirstName(firstName: String)

    fun setLastName(lastName: String)

    fun setPhone(phone: String)

    fun setRelationship(relationship: Relationship)

    /** A new photo (a local path) or the loaded one, with its label. */
    fun setProfileDetails(photo: String?, label: String?)

    fun saveChanges()
}
