package app.relatives4

import app.model.profile.ProfileListItem
import presenter.base.BaseView

/**
 * The presenter of a resident's relatives list: loads them and re-sends pending invitations.
 */
interface RelativeListPresenter : BaseView {
    /** The resident whose relatives are shown, -1 before attach. */
    fun getRelativeId(): Long

    fun attach(view: RelativeListView?, relativeId: Long?)

    fun loadRelatives()

    /** Sends the relative's invitation again (e-mail, and SMS with a phone number). */
    fun deleteRelative(relativeProfile: ProfileListItem)
}
