package profileview

import app.summary.ProfileListItem

/**
 * The profile editor (UserEditProfileFragment) as its presenter (profile.edit.EditProfilePresenter)
 * drives it.
 */
interface EditProfileView {
    fun showPhoto(initials: String?, photoUrl: String?)

    fun onFirstNameError(error: Boolean?)

    fun onLastNameError(error: Boolean?)

    fun showPhoneError(error: Boolean)

    fun setLoading(isLoading: Boolean)

    /** Save is offered only while something changed and the input is valid. */
    fun setSaveEnabled(enabled: Boolean)

    fun onProfileSaved()

    fun showEmployeeProfile(employeeProfileItem: ProfileListItem)

    fun showRelativeProfile(relativeProfileItem: ProfileListItem)

    fun showResidentProfile(residentProfileItem: ProfileListItem)
}
