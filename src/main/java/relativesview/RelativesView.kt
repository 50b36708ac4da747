package relativesview

import node.PeopleItem

/**
 * The relatives list of the People tab, as app.relatives2.RelativesPresenter drives it.
 */
interface RelativesView {
    fun showLoading()

    fun hideLoading()

    /** Status text for the user's own entry. */
    fun getYouText(): String

    fun getOwnStatusText(): String = getYouText()

    /** Status text for an invitation still pending. */
    fun getPendingText(): String

    fun getInvitedStatusText(): String = getPendingText()

    /** Status text for an expired invitation. */
    fun getExpiredText(): String

    fun getExpiredStatusText(): String = getExpiredText()

    fun notifyDataChanged()

    fun notifyItemsChanged() = notifyDataChanged()

    fun openProfile(item: PeopleItem?)

    /** The invitation of this relative was sent again. */
    fun onInviteResent(item: PeopleItem)

    fun onItemDeleted(item: PeopleItem) = onInviteResent(item)
}
