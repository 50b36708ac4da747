package profileview

import app.summary.ProfileListItem

/**
 * The profile editor (UserEditProfileFragment) as its presenter (profile.edit.EditProfilePresenter)
 * drives it.
 */
interface EditProfileView : ui.base.BaseView {
    fun showImage(photoUrl: String?, initials: String?)

    fun setFirstNameEmpty(error: Boolean?)

    fun setLastNameEmpty(error: Boolean?)

    fun setPhoneNumberEmpty(error: Boolean)

    fun setLoading(isLoading: Boolean)

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    /** Save is offered only while something changed and the input is valid. */
    fun setSaveEnabled(enabled: Boolean)

    fun onProfileImageSaved()

    fun showEmployeeProfile(employeeProfileItem: ProfileListItem)

    fun showRelativeProfile(relativeProfileItem: ProfileListItem)

    fun showResidentProfile(residentProfileItem: ProfileListItem)
}
