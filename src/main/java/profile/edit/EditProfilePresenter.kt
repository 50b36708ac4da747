package profile.edit

import app.feature.Relationship
import de.elridor.networking.models.UserProfileJson
import profileview.EditProfileView

/**
 * The presenter of the profile editor (UserEditProfileFragment): loads the profile by role, keeps
 * the edited values, checks them (names required, phone valid) and saves. Implemented by
 * [ProfileEditPresenter].
 */
interface EditProfilePresenter {
    /** Attaches the screen and loads the profile of [userId] for [role]. */
    fun init(view: EditProfileView, userId: Long?, role: String)

    fun initialize(view: EditProfileView, userId: Long?, role: String?) = init(view, userId, role.orEmpty())

    /** The logged-in user. */
    fun getUserProfile(): UserProfileJson

    val currentUser: UserProfileJson get() = getUserProfile()

    /** How many values differ from the loaded profile. */
    fun getChangeCount(): Int

    fun setSeniorFirstName(firstName: String?)

    fun setFirstName(firstName: String?) = setSeniorFirstName(firstName)

    fun setSeniorLastName(lastName: String?)

    fun setLastName(lastName: String?) = setSeniorLastName(lastName)

    fun setPhoneNumber(phoneNumber: String?)

    fun setPhone(phoneNumber: String?) = setPhoneNumber(phoneNumber)

    fun setRelationship(relationship: Relationship?)

    /** A new photo (a local path) or the loaded one, with its label. */
    fun onImageChanged(path: String?, previewUrl: String?)

    fun setProfileDetails(path: String?, previewUrl: String?) = onImageChanged(path, previewUrl)

    fun save()

    fun saveChanges() = save()
}
