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

    fun showMembers(residentProfileItem: ProfileData) = showResidentProfile(residentProfileItem)

    fun showRelativeProfile(relativeProfileItem: RelativeProfileItem)

    /** Opens the profile of a listed person in the given role. */
    fun openProfile(profile: ProfileListItem, role: String)

    fun changeRole(profile: ProfileListItem, role: String) = openProfile(profile, role)

    fun openVideoCall(videoRoom: VideoRoom)

    fun openVideoRoom(videoRoom: VideoRoom) = openVideoCall(videoRoom)

    fun onEditProfile(userId: Long, userRole: String)

    fun showRoleDetails(userId: Long, userRole: String) = onEditProfile(userId, userRole)

    fun openEditProfile(userId: Long, userRole: String)

    fun refreshProfile()
}
