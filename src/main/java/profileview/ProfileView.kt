package profileview

import app.model.profile.EmployeeProfileItem
import app.model.profile.ProfileListItem
import app.model.profile.RelativeProfileItem
import profile.ProfileData
import videoroom.VideoRoom

/**
 * Another user's profile (UserProfileFragment) as its presenter (profilepresenter.ProfilePresenter)
 * drives it: one of the three role layouts, and where a tap leads.
 */
interface ProfileView : ui.base.BaseView {
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun showEmployeeProfile(employeeProfileItem: EmployeeProfileItem)

    fun showResidentProfile(residentProfileItem: ProfileData)

    fun showRelativeProfile(relativeProfileItem: RelativeProfileItem)

    /** Opens the profile of a listed person in the given role. */
    fun openProfile(profile: ProfileListItem, role: String)

    fun openVideoCall(videoRoom: VideoRoom)

    fun onEditProfile(userId: Long, userRole: String)

    fun openEditProfile(userId: Long, userRole: String)

    fun refreshProfile()
}
