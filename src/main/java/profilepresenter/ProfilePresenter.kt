package profilepresenter

import app.feature.Permission
import app.model.profile.ProfileListItem
import presenter.base.BaseView
import profileview.ProfileView

/**
 * The presenter of another user's profile (UserProfileFragment): loads the profile of the given
 * role, and decides what the viewer may do with it. Implemented by profile2.ProfileDetailPresenter.
 */
interface ProfilePresenter : BaseView {
    fun hasPermission(permission: Permission): Boolean = hasPermissions(permission)

    fun start(view: ProfileView?, memberId: Long?, role: String?)

    fun attach(view: ProfileView?, memberId: Long?, role: String?) = start(view, memberId, role)

    fun detach() = onDetach()

    /** Loads the profile of the member's role (again). */
    fun loadByRole()

    fun onProfileEdited() = loadByRole()

    fun refresh() = loadByRole()

    fun load() = loadByRole()

    /** True while the viewer's session is valid, so the profile may be acted on. */
    fun hasView(): Boolean

    fun isEditable() = hasView()

    /** Creates a video room with the member and opens the call. */
    fun loadVideoRoom()

    /** Opens the member's profile editor. */
    fun showRoleInfo()

    /** Opens a listed person in the other role (relative <-> resident). */
    fun onProfileItemClicked(profileItem: ProfileListItem)

    fun onRelativeClick(profileItem: ProfileListItem) = onProfileItemClicked(profileItem)
}
