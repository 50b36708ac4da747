package profileview

import app.summary.ProfileListItem

/**
 * The profile editor (UserEditProfileFragment) as its presenter (profile.edit.EditProfilePresenter)
 * drives it.
 */
interface EditProfileView : ui.base.BaseView {
    fun showImage(photoUrl: String?, initials: String?)

    fun onFirstNameError(error: Boolean?)

    fun setFirstNameEmpty(error: Boolean?) = onFirstNameError(error)

    fun onLastNameError(error: Boolean?)

    fun setLastNameEmpty(error: Boolean?) = onLastNameError(error)

    fun showPhoneError(error: Boolean)

    fun setPhoneNumberEmpty(error: Boolean) = showPhoneError(error)

    fun setLoading(isLoading: Boolean)

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    /** Save is offered only while something changed and the input is valid. */
    fun setSaveEnabled(enabled: Boolean)

    fun onProfileSaved()

    fun onProfileImageSaved() = onProfileSaved()

    fun showEmployeeProfile(employeeProfileItem: ProfileListItem)

    fun showRelativeProfile(relativeProfileItem: ProfileListItem)

    fun showResidentProfile(residentProfileItem: ProfileListItem)
}
